/*
 * Gson type token for ApiResponse whose payload is a NotificationResponse object.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.NotificationResponse;

public final class NotificationResponseType extends TypeToken<ApiResponse<? extends NotificationResponse>> {
}
