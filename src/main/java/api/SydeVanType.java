package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.SydeVan;

/**
 * The generic superclass keeps ApiResponse<? extends SydeVan> readable at runtime.
 */
public final class SydeVanType extends TypeToken<ApiResponse<? extends SydeVan>> {
}
