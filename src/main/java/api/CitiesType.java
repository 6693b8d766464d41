/*
 * UserApi.getCities uses this token to rebuild ApiResponse holding a List of City.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.City;

import java.util.List;

public final class CitiesType extends TypeToken<ApiResponse<? extends List<? extends City>>> {
}
