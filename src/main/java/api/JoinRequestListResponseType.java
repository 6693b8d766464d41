/*
 * Captures the full generic type ApiResponse of a JoinRequestData list, so Gson can parse into it
 * despite erasure.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.JoinRequestData;

import java.util.List;

public final class JoinRequestListResponseType extends TypeToken<ApiResponse<? extends List<? extends JoinRequestData>>> {
}
