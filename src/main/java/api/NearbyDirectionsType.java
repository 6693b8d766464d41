package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.NearbyDirections;

/**
 * The generic superclass keeps ApiResponse<? extends NearbyDirections> readable at runtime.
 */
public final class NearbyDirectionsType extends v8.a_2<ApiResponse<? extends NearbyDirections>> {
}
