package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.PaymentRequest;

/**
 * The generic superclass keeps ApiResponse<? extends PaymentRequest> readable at runtime.
 */
public final class PaymentRequestType extends v8.a_2<ApiResponse<? extends PaymentRequest>> {
}
