/*
 * UserApi.getGroup parses its reply into ApiResponse of Group with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Group;

public final class GroupType extends TypeToken<ApiResponse<? extends Group>> {
}
