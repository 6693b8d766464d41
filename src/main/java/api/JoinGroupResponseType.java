package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.JoinGroupResponse;

/**
 * This is a subclass so that ApiResponse<? extends JoinGroupResponse> stays recorded in its
 * generic superclass.
 */
public final class JoinGroupResponseType extends v8.a_2<ApiResponse<? extends JoinGroupResponse>> {
}
