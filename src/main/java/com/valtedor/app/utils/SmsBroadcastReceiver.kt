/*
 * Listens for the SMS Retriever broadcast and, when the retrieval status is success, passes the
 * message text to SmsReceiver.listener. If no listener is set, the text is dropped.
 */
package com.valtedor.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.SmsReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {
   override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
         intent.extras?.let { extras ->
            val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status
            // Only SUCCESS is handled; any other status code, such as a timeout, is ignored
            // silently.
            when (smsRetrieverStatus.statusCode) {
               CommonStatusCodes.SUCCESS -> {
                  val messageText = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                  SmsReceiver.listener?.onSmsReceived(messageText)
               }
            }
         }
      }
   }
}
