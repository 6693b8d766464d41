package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.MideVio;
import com.valtedor.app.model.ApiResponse;

/**
 * Subclassing keeps ApiResponse<? extends MideVio> available at runtime.
 */
public final class MideVioType extends TypeToken<ApiResponse<? extends MideVio>> {
}
