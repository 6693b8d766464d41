/*
 * Captures ApiResponse wrapping a List of Province, so Gson can rebuild every element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Province;

import java.util.List;

public final class ProvinceListType extends TypeToken<ApiResponse<? extends List<? extends Province>>> {
}
