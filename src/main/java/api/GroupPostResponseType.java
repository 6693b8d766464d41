package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

/**
 * This subclass keeps ApiResponse<GroupPostData> readable through getGenericSuperclass at runtime.
 */
public final class GroupPostResponseType extends v8.a_2<ApiResponse<? extends GroupPostData>> {
}
