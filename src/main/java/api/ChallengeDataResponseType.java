/*
 * Captures ApiResponse of ChallengeData, the same type that ChallengeDataType captures.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ChallengeData;

public final class ChallengeDataResponseType extends TypeToken<ApiResponse<? extends ChallengeData>> {
}
