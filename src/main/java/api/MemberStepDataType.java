/*
 * Gson type token for ApiResponse whose payload is MemberStepData.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.MemberStepData;

public final class MemberStepDataType extends TypeToken<ApiResponse<? extends MemberStepData>> {
}
