package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.MemberStepData;

/**
 * The generic superclass keeps ApiResponse<? extends MemberStepData> readable at runtime.
 */
public final class MemberStepDataType extends v8.a_2<ApiResponse<? extends MemberStepData>> {
}
