/*
 * Captures ApiResponse of PaymentRequest as a full generic type for Gson parsing.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.valtedor.app.model.ApiResponse;
import com.valtedor.app.model.PaymentRequest;

public final class PaymentRequestResponseType extends TypeToken<ApiResponse<? extends PaymentRequest>> {
}
