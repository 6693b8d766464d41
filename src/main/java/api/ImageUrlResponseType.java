/*
 * Captures ApiResponse of ImageUrlResponse as a full generic type for Gson parsing.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ImageUrlResponse;

public final class ImageUrlResponseType extends TypeToken<ApiResponse<? extends ImageUrlResponse>> {
}
