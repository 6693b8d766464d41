/*
 * UserApi.getFollowRequests parses each page into ApiResponse of FollowRequestData with this
 * token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.FollowRequestData;

public final class FollowRequestDataType extends TypeToken<ApiResponse<? extends FollowRequestData>> {
}
