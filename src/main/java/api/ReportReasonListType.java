package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.ReportReason;

import java.util.List;

/**
 * The nested List<? extends ReportReason> argument survives erasure through this subclass's
 * superclass signature.
 */
public final class ReportReasonListType extends v8.a_2<ApiResponse<? extends List<? extends ReportReason>>> {
}
