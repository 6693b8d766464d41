package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.GroupPostData;

/**
 * Subclassing keeps ApiResponse<? extends GroupPostData> available at runtime.
 */
public final class GroupPostDataType extends v8.a_2<ApiResponse<? extends GroupPostData>> {
}
