package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.EventData;

/**
 * This carries the same type argument as EventDataType, ApiResponse<? extends EventData>, kept at
 * runtime.
 */
public final class EventDataResponseType extends v8.a_2<ApiResponse<? extends EventData>> {
}
