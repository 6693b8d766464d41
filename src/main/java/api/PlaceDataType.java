/*
 * Gson type token for ApiResponse whose payload is PlaceData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.PlaceData;

public final class PlaceDataType extends TypeToken<ApiResponse<? extends PlaceData>> {
}
