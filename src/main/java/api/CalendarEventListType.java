/*
 * Captures ApiResponse wrapping a List of CalendarEvent, so Gson can rebuild each list element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CalendarEvent;

import java.util.List;

public final class CalendarEventListType extends TypeToken<ApiResponse<? extends List<? extends CalendarEvent>>> {
}
