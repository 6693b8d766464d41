package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ChallengeData;

/**
 * This carries the same type argument as ChallengeDataType, ApiResponse<? extends ChallengeData>,
 * kept at runtime.
 */
public final class ChallengeDataResponseType extends v8.a_2<ApiResponse<? extends ChallengeData>> {
}
