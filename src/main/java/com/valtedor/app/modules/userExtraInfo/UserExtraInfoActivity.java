/*
 * Sets up the screen for the extra-info steps, whose layout contains the nav_host_fragment
 * container. The binding is created lazily: the first getValue call in onCreate runs
 * BindingInflater, which inflates the layout and checks that the container is present. The
 * binding's root then becomes the content view, and the status bar takes the background colour.
 */
package com.valtedor.app.modules.userExtraInfo;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

import app.databinding.ActivityUserExtraInfoBinding;

public final class UserExtraInfoActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * kotlin.Lazy runs BindingInflater on the first getValue call and returns the same binding on
     * every later call.
     */
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new BindingInflater());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This getValue call is the first access to the binding, so the layout is inflated here,
        // after super.onCreate.
        setContentView(((ActivityUserExtraInfoBinding) this.binding.getValue()).root);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBackground));
    }

    // Inflates the activity layout lazily on first access of the binding.
    private final class BindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated with no parent and not attached, because setContentView in onCreate
            // attaches the root afterwards.
            View view = UserExtraInfoActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_user_extra_info, null, false);
            FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_fragment);
            // A layout without the container stops inflation with a NullPointerException naming
            // the missing resource, so the activity cannot come up without it.
            if (navHostFragment == null) {
                String resourceName = view.getResources().getResourceName(R.id.nav_host_fragment);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            return new ActivityUserExtraInfoBinding((ConstraintLayout) view, navHostFragment);
        }
    }
}
