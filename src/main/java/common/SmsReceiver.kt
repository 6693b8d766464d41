package common

/**
 * Hands the text of a retrieved SMS from the broadcast receiver to the screen waiting for it.
 * Only one screen listens at a time; it sets [listener] while shown and clears it when it goes.
 */
object SmsReceiver {
    interface SmsListener {
        fun onSmsReceived(sms: String)
    }

    var listener: SmsListener? = null
}
