/*
 * Captures ApiResponse wrapping a List of ReportReason, so Gson can rebuild each list element.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ReportReason;

import java.util.List;

public final class ReportReasonListType extends TypeToken<ApiResponse<? extends List<? extends ReportReason>>> {
}
