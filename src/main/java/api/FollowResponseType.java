/*
 * UserApi.followUser parses its reply into ApiResponse of FollowResponse with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.FollowResponse;

public final class FollowResponseType extends TypeToken<ApiResponse<? extends FollowResponse>> {
}
