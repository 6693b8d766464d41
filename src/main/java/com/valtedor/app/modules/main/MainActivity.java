package com.valtedor.app.modules.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.databinding.MainActivityBinding;

import com.valtedor.app.R;
import com.valtedor.app.modules.userExtraInfo.UserExtraInfoActivity;
import com.valtedor.app.service.PedometerService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Iterator;

import app.home.HomeFragment;

import app.common.CredentialStore2;

import app.adapter.TabFragmentAdapter;

import app.ui.tabclick.TabClickHandler;

import app.blog.BlogFragment;

import app.modules.trend.TrendFragment;

import app.direction.DirectionFragment;

import app.profile.ProfileFragment;

/**
 * Hosts five tab pages in a ViewPager2 that only the bottom bar can change. Index 2 is Home, which
 * uses its own homeIcon and has no label.
 */
public final class MainActivity extends AppCompatActivity {

    public static final Launcher LAUNCHER = new Launcher(null);

    public final kotlin.Lazy viewBinding = kotlin.LazyKt.lazy(
            new ViewBindingFactory()
    );

    /**
     * Returns the inflated [MainActivity]'s [MainActivityBinding]
     *
     * @return The inflated [MainActivity]'s [MainActivityBinding]
     */
    public final MainActivityBinding getBinding() {
        return (MainActivityBinding) viewBinding.getValue();
    }

    public final kotlin.Lazy preferences = kotlin.LazyKt.lazy(
            new PreferencesFactory()
    );

    public final View.OnClickListener tabClickListener = new TabClickHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);

        // Adapter order sets the tab indices: 0 Blog, 1 Trend, 2 Home, 3 Direction, 4 Profile.
        // These must match the bottom bar's tabN views, getTabIcon, getTabLabel and the tab_index
        // extra.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(this);
        tabFragmentAdapter.addFragment(new BlogFragment(), "");
        tabFragmentAdapter.addFragment(new TrendFragment(), "");
        tabFragmentAdapter.addFragment(new HomeFragment(), "");
        tabFragmentAdapter.addFragment(new DirectionFragment(), "");
        tabFragmentAdapter.addFragment(new ProfileFragment(), "");

        //configure view pager: keep all pages alive and disable swiping
        getBinding().pager.setAdapter(tabFragmentAdapter);
        // With five pages the limit is 4, so every page stays alive.
        getBinding().pager.setOffscreenPageLimit(tabFragmentAdapter.getItemCount() - 1);
        getBinding().pager.setUserInputEnabled(false);

        // Default tint all
        setTabIconTint((ImageView) getBinding().bottomBar.tab0Icon, false);
        setTabIconTint((ImageView) getBinding().bottomBar.tab1Icon, false);
        setTabIconTint(getBinding().homeIcon, false);
        setTabIconTint((ImageView) getBinding().bottomBar.tab3Icon, false);
        setTabIconTint((ImageView) getBinding().bottomBar.tab4Icon, false);
        setTabTextTint(getBinding().bottomBar.tab0Label, false);
        setTabTextTint((TextView) getBinding().bottomBar.tab1Label, false);
        setTabTextTint(getBinding().bottomBar.tab3Label, false);
        setTabTextTint(getBinding().bottomBar.tab4Label, false);

        // homeIcon stands in for the third bottom bar tab, so it shares the same listener.
        getBinding().homeIcon.setOnClickListener(tabClickListener);
        ((ConstraintLayout) getBinding().bottomBar.tab0Container).setOnClickListener(tabClickListener);
        ((ConstraintLayout) getBinding().bottomBar.tab1Container).setOnClickListener(tabClickListener);
        ((ConstraintLayout) getBinding().bottomBar.tab3Container).setOnClickListener(tabClickListener);
        ((ConstraintLayout) getBinding().bottomBar.tab4Container).setOnClickListener(tabClickListener);

        // Open requested tab, else default to Home (index 2)
        int toOpen = getIntent().getIntExtra("tab_index", 2); //2 is home index which is the default screen of the app
        // performClick goes through the same listener as a tap, so a requested tab is selected
        // exactly as if tapped. Values outside 0–4 match no case and select no tab.
        switch (toOpen) {
            case 0:
                ((ConstraintLayout) getBinding().bottomBar.tab0Container).performClick();
                break;
            case 1:
                ((ConstraintLayout) getBinding().bottomBar.tab1Container).performClick();
                break;
            case 2:
                getBinding().homeIcon.performClick();
                break;
            case 3:
                ((ConstraintLayout) getBinding().bottomBar.tab3Container).performClick();
                break;
            case 4:
                ((ConstraintLayout) getBinding().bottomBar.tab4Container).performClick();
                break;
        }

        // Checked after the tab is opened. If the extra info is missing, this activity closes in
        // favour of the form and the pedometer service is not started.
        if (((CredentialStore2) preferences.getValue()).getBoolean("extra_info_filled", false)) { //extra info is filled and saved before
            ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), PedometerService.class)); //start pedometer service
        } else { //extra info is not filled and saved before, must fill it first
            startActivity(new Intent(getApplicationContext(), UserExtraInfoActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // look for an enabled back callback, newest first
        boolean hasActive = getOnBackPressedDispatcher().hasEnabledCallbacks();

        // Enabled callbacks get Back first. Otherwise Back on any tab but Home returns to Home,
        // and only Back on Home reaches the dispatcher.
        if (hasActive)
            getOnBackPressedDispatcher().onBackPressed();
        else {
            if (getBinding().pager.getCurrentItem() != 2) {
                getBinding().homeIcon.performClick();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    /**
     * The home icon has no selected colour: selected clears the filter and unselected greys it.
     * Other icons switch between colorSecondary and grey500.
     */
    public final void setTabIconTint(ImageView icon, boolean selected) {
        if (icon == getBinding().homeIcon) {
            if (selected) {
                icon.clearColorFilter();
            } else {
                icon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.grey500));
            }
        } else {
            // A null icon, as getTabIcon returns for an index outside 0–4, is ignored.
            if (icon == null)
                return;
            icon.setColorFilter(ContextCompat.getColor(MainActivity.this, selected ? R.color.colorSecondary : R.color.grey500));
        }
    }

    /**
     * Null is ignored, so the null that getTabLabel returns for Home can be passed straight in.
     */
    public final void setTabTextTint(TextView label, boolean selected) {
        if (label == null)
            return;
        label.setTextColor(ContextCompat.getColor(MainActivity.this, selected ? R.color.colorSecondary : R.color.grey500));
    }

    public final ImageView getTabIcon(int index) {
        switch (index) {
            case 0:
                return (ImageView) getBinding().bottomBar.tab0Icon;
            case 1:
                return (ImageView) getBinding().bottomBar.tab1Icon;
            case 2:
                return getBinding().homeIcon;
            case 3:
                return (ImageView) getBinding().bottomBar.tab3Icon;
            case 4:
                return (ImageView) getBinding().bottomBar.tab4Icon;
            default:
                return null;
        }
    }

    /**
     * Index 2 (Home) and any index outside 0–4 return null, since Home has no label.
     */
    public final TextView getTabLabel(int index) {
        switch (index) {
            case 0:
                return getBinding().bottomBar.tab0Label;
            case 1:
                return (TextView) getBinding().bottomBar.tab1Label;
            case 3:
                return getBinding().bottomBar.tab3Label;
            case 4:
                return getBinding().bottomBar.tab4Label;
            default:
                return null;
        }
    }

    /**
     * Inflates the [MainActivity]'s [MainActivityBinding]
     */
    private final class ViewBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        ViewBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return MainActivityBinding.inflate(MainActivity.this.getLayoutInflater());
        }
    }

    /**
     * Creates the preferences store of the application context
     */
    private final class PreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        PreferencesFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Built on the application context rather than on the activity.
            Context applicationContext = MainActivity.this.getApplicationContext();
            return new CredentialStore2(applicationContext, null);
        }
    }

    /**
     * Starts the [MainActivity] from the given [fragment] without clearing the task.
     */
    public static void start(Fragment fragment) {
        Launcher.start(LAUNCHER, fragment, false, 2);
    }

    /**
     * Navigate to the [MainActivity] from a [Fragment]
     */
    public static final class Launcher {

        /**
         * The marker argument is unused; LAUNCHER is built with null.
         */
        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        /**
         * Starts the [MainActivity] from the given [fragment]
         *
         * @param clearTask whether the task stack must be cleared to start [MainActivity] or not
         * @param defaults  when bit 2 is set, [clearTask] falls back to false
         */
        public static void start(Launcher launcher, Fragment fragment, boolean clearTask, int defaults) {
            // Bit 2 of defaults forces a launch without task clearing. For example, defaults 2
            // with clearTask true gives a plain launch, while defaults 0 keeps clearTask as
            // passed.
            boolean clear = (defaults & 2) != 0 ? false : clearTask;
            Intent intent = new Intent(fragment.requireContext(), MainActivity.class); //create new [MainActivity] launch intent
            if (clear)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //add flags to the intent if clear task is true
            fragment.startActivity(intent); //launch [MainActivity]'s instance
        }
    }
}
