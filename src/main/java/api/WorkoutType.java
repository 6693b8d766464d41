/*
 * Gson type token for ApiResponse whose payload is a single Workout.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Workout;

public final class WorkoutType extends TypeToken<ApiResponse<? extends Workout>> {
}
