/*
 * Gson type token for ApiResponse whose payload is ChallengeData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ChallengeData;

public final class ChallengeDataType extends TypeToken<ApiResponse<? extends ChallengeData>> {
}
