/*
 * Sets up the account screen by inflating its view binding lazily from this activity's layout
 * inflater. onCreate forces that inflation, sets the binding's root as the content view, then
 * tints the status bar with the background colour.
 */
package com.valtedor.app.modules.account;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.valtedor.app.R;
import com.valtedor.app.databinding.ActivityAccountBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AccountActivity extends AppCompatActivity {
    /**
     * Lazy waits to inflate until the first getValue call, which onCreate makes. Later calls
     * return the same binding instance.
     */
    public final Lazy<ActivityAccountBinding> binding = LazyKt.lazy(new Function0<ActivityAccountBinding>() {
        @Override
        public ActivityAccountBinding invoke() {
            ActivityAccountBinding binding = ActivityAccountBinding.inflate(AccountActivity.this.getLayoutInflater());
            return binding;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.binding.getValue().getRoot());
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBackground));
    }
}
