/*
 * UserApi.getChallenge parses its reply into ApiResponse of Challenge with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Challenge;

public final class ChallengeType extends TypeToken<ApiResponse<? extends Challenge>> {
}
