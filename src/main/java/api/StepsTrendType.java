/*
 * Gson type token for parsing replies into ApiResponse carrying a StepsTrend.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.StepsTrend;

public final class StepsTrendType extends TypeToken<ApiResponse<? extends StepsTrend>> {
}
