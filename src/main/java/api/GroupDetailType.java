/*
 * Captures ApiResponse of Group, the same type as GroupType and GroupResponseType.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Group;

public final class GroupDetailType extends TypeToken<ApiResponse<? extends Group>> {
}
