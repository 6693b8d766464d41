package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.EventData;

/**
 * The generic superclass keeps ApiResponse<? extends EventData> readable at runtime.
 */
public final class EventDataType extends v8.a_2<ApiResponse<? extends EventData>> {
}
