package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.Expertise;

import java.util.List;

/**
 * The expertise categories come as ApiResponse<List<Expertise>>; the subclass keeps that type
 * readable at runtime.
 */
public final class ExpertiseCategoriesTypeToken extends TypeToken<ApiResponse<List<Expertise>>> {
}
