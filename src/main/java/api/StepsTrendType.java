package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.StepsTrend;

/**
 * The generic superclass keeps ApiResponse<? extends StepsTrend> readable at runtime.
 */
public final class StepsTrendType extends v8.a_2<ApiResponse<? extends StepsTrend>> {
}
