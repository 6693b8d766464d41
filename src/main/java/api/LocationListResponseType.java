package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.Location;

import java.util.List;

/**
 * The place search answers a bare list (no envelope), read as List<Location>.
 */
public final class LocationListResponseType extends TypeToken<List<Location>> {
}
