/*
 * Captures ApiResponse wrapping a List of Service, so Gson rebuilds each element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Service;

import java.util.List;

public final class ServiceListType extends TypeToken<ApiResponse<? extends List<? extends Service>>> {
}
