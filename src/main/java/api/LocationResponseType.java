package api;

import com.valtedor.app.model.Location;

/**
 * This subclass keeps Location readable as the superclass type argument at runtime.
 */
public final class LocationResponseType extends v8.a_2<Location> {
}
