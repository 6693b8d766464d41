package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ImageUrlResponse;

/**
 * This subclass keeps ApiResponse<ImageUrlResponse> readable through getGenericSuperclass at
 * runtime.
 */
public final class ImageUrlResponseType extends v8.a_2<ApiResponse<? extends ImageUrlResponse>> {
}
