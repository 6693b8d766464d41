package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupData;

/**
 * Subclassing records ApiResponse<? extends GroupData> in the superclass signature so it survives
 * erasure.
 */
public final class GroupDataType extends v8.a_2<ApiResponse<? extends GroupData>> {
}
