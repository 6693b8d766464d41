package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

import java.util.List;

/**
 * This subclass keeps ApiResponse<List<GroupPostData>> readable through getGenericSuperclass at
 * runtime.
 */
public final class GroupPostListResponseType extends v8.a_2<ApiResponse<? extends List<? extends GroupPostData>>> {
}
