/*
 * UserApi.getInit parses its reply into ApiResponse of InitResponse with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.InitResponse;

public final class InitResponseType extends TypeToken<ApiResponse<? extends InitResponse>> {
}
