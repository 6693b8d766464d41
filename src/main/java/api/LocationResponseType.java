/*
 * Captures a bare Location, not wrapped in ApiResponse, as the target type for Gson parsing.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.Location;

public final class LocationResponseType extends TypeToken<Location> {
}
