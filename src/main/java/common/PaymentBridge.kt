package common

/**
 * Hands the result of a payment, which comes back through the payment-result link, to the screen
 * that started it (the shop, an event, a challenge). That screen sets [listener] while it is shown.
 */
object PaymentBridge {
    interface Listener {
        fun onPaymentResult(success: Boolean, orderId: Int)
    }

    @JvmField
    var listener: Listener? = null
}
