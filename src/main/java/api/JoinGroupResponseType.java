/*
 * Gson type token for ApiResponse whose payload is a JoinGroupResponse.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.JoinGroupResponse;

public final class JoinGroupResponseType extends TypeToken<ApiResponse<? extends JoinGroupResponse>> {
}
