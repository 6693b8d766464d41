package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CheckMobile;

/**
 * This is a subclass so that ApiResponse<? extends CheckMobile> stays in its generic superclass at
 * runtime.
 */
public final class CheckMobileType extends v8.a_2<ApiResponse<? extends CheckMobile>> {
}
