/*
 * Gson type token for parsing replies into ApiResponse carrying NearbyDirections.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.NearbyDirections;

public final class NearbyDirectionsType extends TypeToken<ApiResponse<? extends NearbyDirections>> {
}
