/*
 * Captures ApiResponse of GroupPostData as a full generic type for Gson parsing.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

public final class GroupPostResponseType extends TypeToken<ApiResponse<? extends GroupPostData>> {
}
