/*
 * UserApi.checkMobile parses its reply into ApiResponse of CheckMobile with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CheckMobile;

public final class CheckMobileType extends TypeToken<ApiResponse<? extends CheckMobile>> {
}
