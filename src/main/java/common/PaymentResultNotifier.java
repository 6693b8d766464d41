package common;

/**
 * Hands the result of an online payment, which comes back through PaymentResultActivity, to the
 * screen that started the payment. That screen sets listener while it lives and clears it after.
 */
public final class PaymentResultNotifier {
    public static Listener listener;

    private PaymentResultNotifier() {
    }

    public interface Listener {
        void onPaymentResult(boolean success, int transactionId);
    }
}
