package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.SydeVan;

/**
 * The generic superclass keeps ApiResponse<? extends SydeVan> readable at runtime.
 */
public final class SydeVanType extends v8.a_2<ApiResponse<? extends SydeVan>> {
}
