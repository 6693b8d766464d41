/*
 * Gson type token for ApiResponse whose payload is a Place.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Place;

public final class PlaceType extends TypeToken<ApiResponse<? extends Place>> {
}
