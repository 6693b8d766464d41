/*
 * Captures ApiResponse of EventData, the same type that EventDataType captures.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.EventData;

public final class EventDataResponseType extends TypeToken<ApiResponse<? extends EventData>> {
}
