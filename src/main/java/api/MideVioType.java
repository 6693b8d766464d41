package api;

import com.valtedor.app.model.MideVio;
import com.valtedor.app.model.ApiResponse;

/**
 * Subclassing keeps ApiResponse<? extends MideVio> available at runtime.
 */
public final class MideVioType extends v8.a_2<ApiResponse<? extends MideVio>> {
}
