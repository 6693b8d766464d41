/*
 * Gson type token for parsing replies into ApiResponse carrying a LikeResponse.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.LikeResponse;

public final class LikeResponseType extends TypeToken<ApiResponse<? extends LikeResponse>> {
}
