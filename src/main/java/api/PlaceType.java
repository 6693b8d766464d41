package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Place;

/**
 * This is a subclass so that ApiResponse<? extends Place> stays recorded in its generic
 * superclass.
 */
public final class PlaceType extends v8.a_2<ApiResponse<? extends Place>> {
}
