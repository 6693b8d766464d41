package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.InsightData;

/**
 * This subclass keeps ApiResponse<InsightData> readable through getGenericSuperclass at runtime.
 */
public final class InsightResponseType extends v8.a_2<ApiResponse<? extends InsightData>> {
}
