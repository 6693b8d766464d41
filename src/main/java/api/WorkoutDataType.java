package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.WorkoutData;

/**
 * Subclassing keeps the full type ApiResponse<? extends WorkoutData> available at runtime.
 */
public final class WorkoutDataType extends v8.a_2<ApiResponse<? extends WorkoutData>> {
}
