/*
 * UserApi.getActivities parses each page into ApiResponse of WorkoutData with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.WorkoutData;

public final class WorkoutDataType extends TypeToken<ApiResponse<? extends WorkoutData>> {
}
