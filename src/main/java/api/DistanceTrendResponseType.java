package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.DistanceTrend;

/**
 * Subclassing records ApiResponse<DistanceTrend> in the superclass signature so it survives erasure.
 */
public final class DistanceTrendResponseType extends TypeToken<ApiResponse<DistanceTrend>> {
}
