package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.FollowResponse;

/**
 * The generic superclass keeps ApiResponse<? extends FollowResponse> readable through reflection
 * at runtime.
 */
public final class FollowResponseType extends v8.a_2<ApiResponse<? extends FollowResponse>> {
}
