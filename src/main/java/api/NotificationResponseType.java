package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.NotificationResponse;

/**
 * Subclassing records ApiResponse<? extends NotificationResponse> in the superclass signature so
 * it survives erasure.
 */
public final class NotificationResponseType extends v8.a_2<ApiResponse<? extends NotificationResponse>> {
}
