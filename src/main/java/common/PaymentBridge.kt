package common

/**
 * Hands the result of a payment, which comes back through the payment-result link, to the shop
 * screen that started it. The shop screen sets [listener] while it is shown.
 */
object PaymentBridge {
    interface Listener {
        fun onPaymentResult(success: Boolean, orderId: Int)
    }

    @JvmField
    var listener: Listener? = null
}
