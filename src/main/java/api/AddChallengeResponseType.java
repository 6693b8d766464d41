package api;

import com.valtedor.app.model.AddChallengeResponse;
import com.valtedor.app.model.ApiResponse;

/**
 * The generic superclass keeps ApiResponse<? extends AddChallengeResponse> readable at runtime.
 */
public final class AddChallengeResponseType extends v8.a_2<ApiResponse<? extends AddChallengeResponse>> {
}
