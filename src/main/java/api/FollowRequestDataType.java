package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.FollowRequestData;

/**
 * The generic superclass keeps ApiResponse<? extends FollowRequestData> readable at runtime.
 */
public final class FollowRequestDataType extends v8.a_2<ApiResponse<? extends FollowRequestData>> {
}
