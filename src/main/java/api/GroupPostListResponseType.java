/*
 * Captures the full generic type ApiResponse of a GroupPostData list, so Gson can parse into it
 * despite erasure.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

import java.util.List;

public final class GroupPostListResponseType extends TypeToken<ApiResponse<? extends List<? extends GroupPostData>>> {
}
