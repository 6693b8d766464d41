/*
 * Gson type token for ApiResponse whose payload is CoachData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CoachData;

public final class CoachDataType extends TypeToken<ApiResponse<? extends CoachData>> {
}
