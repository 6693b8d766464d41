/*
 * Gson type token for parsing replies into ApiResponse carrying a CaloriesTrend.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.CaloriesTrend;

public final class CaloriesTrendType extends TypeToken<ApiResponse<? extends CaloriesTrend>> {
}
