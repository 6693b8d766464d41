/*
 * Gson type token for ApiResponse whose payload is an AddChallengeResponse.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.AddChallengeResponse;
import com.valtedor.app.model.ApiResponse;

public final class AddChallengeResponseType extends TypeToken<ApiResponse<? extends AddChallengeResponse>> {
}
