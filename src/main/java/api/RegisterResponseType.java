package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.RegisterResponse;

/**
 * Subclassing records ApiResponse<RegisterResponse> in the superclass signature so it survives erasure.
 */
public final class RegisterResponseType extends TypeToken<ApiResponse<RegisterResponse>> {
}
