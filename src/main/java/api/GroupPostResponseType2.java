/*
 * Captures ApiResponse of GroupPostData, the same type that GroupPostDataType captures.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

public final class GroupPostResponseType2 extends TypeToken<ApiResponse<? extends GroupPostData>> {
}
