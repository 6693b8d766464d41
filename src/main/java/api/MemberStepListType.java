/*
 * Captures ApiResponse wrapping a List of MemberStep, so Gson can rebuild each list element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.MemberStep;

import java.util.List;

public final class MemberStepListType extends TypeToken<ApiResponse<? extends List<? extends MemberStep>>> {
}
