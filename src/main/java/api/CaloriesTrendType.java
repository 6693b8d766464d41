package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CaloriesTrend;

/**
 * Subclassing records ApiResponse<? extends CaloriesTrend> in the superclass signature so it
 * survives erasure.
 */
public final class CaloriesTrendType extends v8.a_2<ApiResponse<? extends CaloriesTrend>> {
}
