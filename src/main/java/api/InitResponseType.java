package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.InitResponse;

/**
 * The generic superclass keeps ApiResponse<? extends InitResponse> readable at runtime.
 */
public final class InitResponseType extends v8.a_2<ApiResponse<? extends InitResponse>> {
}
