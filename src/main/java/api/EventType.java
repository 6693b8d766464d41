/*
 * UserApi.getEvent parses its reply into ApiResponse of Event with this token.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Event;

public final class EventType extends TypeToken<ApiResponse<? extends Event>> {
}
