package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CoachData;

/**
 * This is a subclass so that ApiResponse<? extends CoachData> stays recorded in its generic
 * superclass.
 */
public final class CoachDataType extends v8.a_2<ApiResponse<? extends CoachData>> {
}
