/*
 * Captures ApiResponse of InsightData as a full generic type for Gson parsing.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.InsightData;

public final class InsightResponseType extends TypeToken<ApiResponse<? extends InsightData>> {
}
