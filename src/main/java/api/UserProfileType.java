package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.UserProfile;

/**
 * Subclassing keeps ApiResponse<? extends UserProfile> available at runtime.
 */
public final class UserProfileType extends v8.a_2<ApiResponse<? extends UserProfile>> {
}
