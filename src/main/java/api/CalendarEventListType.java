package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CalendarEvent;

import java.util.List;

/**
 * The nested List<? extends CalendarEvent> argument survives erasure through this subclass's
 * superclass signature.
 */
public final class CalendarEventListType extends v8.a_2<ApiResponse<? extends List<? extends CalendarEvent>>> {
}
