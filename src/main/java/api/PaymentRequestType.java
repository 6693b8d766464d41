/*
 * Gson type token for ApiResponse whose payload is a PaymentRequest.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.PaymentRequest;

public final class PaymentRequestType extends TypeToken<ApiResponse<? extends PaymentRequest>> {
}
