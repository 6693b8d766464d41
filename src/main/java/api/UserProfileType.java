/*
 * Gson type token for ApiResponse whose payload is a UserProfile.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.UserProfile;

public final class UserProfileType extends TypeToken<ApiResponse<? extends UserProfile>> {
}
