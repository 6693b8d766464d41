package api;

import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.PaymentRequest;

/**
 * This subclass keeps ApiResponse<PaymentRequest> readable through getGenericSuperclass at
 * runtime.
 */
public final class PaymentRequestResponseType extends v8.a_2<ApiResponse<? extends PaymentRequest>> {
}
