package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.LikeResponse;

/**
 * Subclassing keeps ApiResponse<? extends LikeResponse> available at runtime.
 */
public final class LikeResponseType extends v8.a_2<ApiResponse<? extends LikeResponse>> {
}
