/*
 * Short-lived screen that receives a VIEW intent, reads the payment status and transaction id from
 * its URI query, and reports them to the static PaymentBridge.listener. It shows its layout, does
 * this work in onCreate, and finishes at once whether or not a result was delivered. Any other
 * action, or an intent with no data string, is ignored and the activity closes.
 */
package com.valtedor.app.modules.payment_result;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.PaymentBridge;

import app.databinding.MainActivityBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

public final class PaymentResultActivity extends AppCompatActivity {

    /**
     * The layout is inflated on first getValue, which onCreate triggers when setting the content
     * view.
     */
    public final Lazy binding;

    public PaymentResultActivity() {
        final class BindingProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return MainActivityBinding.inflate(PaymentResultActivity.this.getLayoutInflater());
            }

            public BindingProvider() {
                super(0);
            }
        }
        this.binding = LazyKt.lazy(new BindingProvider());
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((MainActivityBinding) this.binding.getValue()).root);
        String dataString = getIntent().getDataString();
        // Both conditions are required, so a launch without a VIEW action or without data skips
        // reporting entirely.
        if (Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.VIEW") && dataString != null) {
            Uri parse = Uri.parse(dataString);
            String queryParameter = parse.getQueryParameter("status");
            // A non-numeric value makes parseInt throw NumberFormatException, so neither the
            // report nor finish is reached.
            Integer valueOf = queryParameter != null ? Integer.valueOf(Integer.parseInt(queryParameter)) : null;
            String queryParameter2 = parse.getQueryParameter("transaction_id");
            Integer valueOf2 = queryParameter2 != null ? Integer.valueOf(Integer.parseInt(queryParameter2)) : null;
            // a status of 1 marks a successful payment
            boolean z = valueOf != null && valueOf.intValue() == 1;
            // A missing transaction_id becomes -1; for example, ?status=1&transaction_id=42 gives
            // (true, 42), and ?status=0 gives (false, -1).
            int intValue = valueOf2 != null ? valueOf2.intValue() : -1;
            // The listener is a static field read at this moment; when none is set, the result is
            // dropped.
            PaymentBridge.Listener listener = PaymentBridge.listener;
            if (listener != null) {
                listener.onPaymentResult(z, intValue);
            }
        }
        // Reached on every path that does not throw, so the screen never stays open.
        finish();
    }
}
