/*
 * Gson type token for ApiResponse whose payload is GroupPostData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

public final class GroupPostDataType extends TypeToken<ApiResponse<? extends GroupPostData>> {
}
