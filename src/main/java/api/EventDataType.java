/*
 * Gson type token for ApiResponse whose payload is EventData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.EventData;

public final class EventDataType extends TypeToken<ApiResponse<? extends EventData>> {
}
