package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.SelfDeclarationResponse;

/**
 * Subclassing records ApiResponse<SelfDeclarationResponse> in the superclass signature so it survives erasure.
 */
public final class ResponseTypeToken extends TypeToken<ApiResponse<SelfDeclarationResponse>> {
}
