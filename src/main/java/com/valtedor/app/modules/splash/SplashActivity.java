/*
 * Startup screen that shows the app version, asks for the activity-recognition permission on
 * Android 10 and later, and sends the user on to the intro, account, workout or main screen before
 * closing itself. The view binding and a credential store are both built lazily on first access,
 * so the constructor does no inflation or storage work. On older systems onCreate routes at once
 * through navigateNext; on newer ones it hands this activity to SplashPermissionListener instead.
 * Before routing a signed-in user, navigateNext resets the daily step, calorie, distance and
 * active-time values when the stored date differs from today.
 */
package com.valtedor.app.modules.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding.ActivitySplashBinding;

import app.common.CredentialStore2;

import com.valtedor.app.R;
import com.valtedor.app.modules.account.AccountActivity;
import com.valtedor.app.modules.intro.IntroActivity;
import com.valtedor.app.modules.main.MainActivity;
import com.valtedor.app.modules.workout.WorkoutActivity;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import permission.SplashPermissionListener;

import kotlin.text.StringsKt;

public final class SplashActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE;
    /**
     * Lazy holder of ActivitySplashBinding; the first getValue inflates the layout and later calls
     * return the same binding.
     */
    public final kotlin.Lazy binding;
    /**
     * Lazy CredentialStore2, read only through getPrefs so it is created once.
     */
    public final kotlin.Lazy prefs;

    static {
        INITIAL_VALUE = 0;
    }

    public SplashActivity() {
        final class SplashBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SplashBindingFactory() {
                super(0);
            }

            // Inflates the layout and binds every required child view.
            @Override
            public Object invoke() {
                // Inflated with no parent; the root view is attached later by setContentView in
                // onCreate.
                View inflate = SplashActivity.this.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
                int i = R.id.imageView5;
                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView5);
                if (imageView5 != null) {
                    i = R.id.imageView6;
                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView6);
                    if (imageView6 != null) {
                        i = R.id.imageView8;
                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView8);
                        if (imageView8 != null) {
                            i = R.id.progress_bar;
                            MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                            if (progressBar != null) {
                                i = R.id.textView8;
                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView8);
                                if (textView8 != null) {
                                    i = R.id.txt_version;
                                    TextView txtVersion = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_version);
                                    if (txtVersion != null) {
                                        return new ActivitySplashBinding((ConstraintLayout) inflate, imageView5, imageView6, imageView8, progressBar, textView8, txtVersion);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; i still holds that view's ID, for
                // example R.id.progress_bar when the three image views were found but the progress
                // bar was not.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        }
        this.binding = kotlin.LazyKt.lazy(new SplashBindingFactory());
        final class SplashPrefsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SplashPrefsFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Uses the application context, so the store is not tied to this short-lived
                // activity.
                Context applicationContext = SplashActivity.this.getApplicationContext();
                return new CredentialStore2(applicationContext, null);
            }
        }
        this.prefs = kotlin.LazyKt.lazy(new SplashPrefsFactory());
    }

    public final CredentialStore2 getPrefs() {
        return (CredentialStore2) this.prefs.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first binding access happens here, which triggers the inflation.
        setContentView(((ActivitySplashBinding) this.binding.getValue()).root);
        // FLAG_TRANSLUCENT_STATUS
        getWindow().setFlags(67108864, 67108864);
        ((ActivitySplashBinding) this.binding.getValue()).txtVersion.setText("v1.8.14");
        // ACTIVITY_RECOGNITION is a runtime permission from API 29 on, so routing is left to the
        // permission listener and the return keeps onCreate from calling navigateNext on these
        // versions.
        if (Build.VERSION.SDK_INT >= 29) {
            Dexter.withContext(this).withPermission("android.permission.ACTIVITY_RECOGNITION").withListener(new SplashPermissionListener(this)).check();
            return;
        }
        navigateNext();
    }

    public final void navigateNext() {
        // Order of checks: intro not passed goes to IntroActivity, no stored token goes to
        // AccountActivity, and otherwise the daily values are reset if needed before choosing
        // WorkoutActivity or MainActivity.
        if (getPrefs().getBoolean("INTRO_PASSED", false)) {
            Context applicationContext = getApplicationContext();
            // The token is read straight from a separate private preference file rather than
            // through CredentialStore2.
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("credential_data", 0);
            if ((sharedPreferences.getString("token", (String) null) != null ? 1 : 0) != 0) {
                Calendar currentCalendar = Calendar.getInstance();
                String lastDate = getPrefs().getString("last_saved_date", (String) null);
                // With no saved date nothing is reset, and this branch never writes a first date.
                if (lastDate != null) {
                    // Stored as year-month-day; reset the daily counters when the day changed.
                    List it = StringsKt.split(lastDate, new String[]{"-"}, false, 0);
                    // Year, month and day are compared one by one against Calendar fields 1, 2 and
                    // 5; the month is zero-based and matches because the write below uses the same
                    // field. A stored value with fewer than three parts or a non-numeric part
                    // throws here.
                    if (Integer.parseInt((String) it.get(0)) != currentCalendar.get(1) || Integer.parseInt((String) it.get(1)) != currentCalendar.get(2) || Integer.parseInt((String) it.get(2)) != currentCalendar.get(5)) {
                        // Today's steps are copied to yesterday before being cleared; doing these
                        // two lines in the other order would always save 0 as yesterday.
                        getPrefs().putInt("yesterday_total_steps", getPrefs().getInt("today_total_steps", 0));
                        getPrefs().putInt("today_total_steps", 0);
                        getPrefs().putFloat("today_calories", 0.0f);
                        getPrefs().putFloat("today_distance", 0.0f);
                        getPrefs().putString("today_active_time", "0:0");
                        getPrefs().putString("steps_timeline", (String) null);
                        // Lets the goal notification show again on the new day.
                        getPrefs().putBoolean("goal_achieved_notification_has_shown", false);
                        // Written in the same unpadded year-month-day form that the split above
                        // parses.
                        getPrefs().putString("last_saved_date", currentCalendar.get(1) + "-" + currentCalendar.get(2) + "-" + currentCalendar.get(5));
                    }
                }
                // Any value above 0 means a stored workout; the default 0 and negative values both
                // lead to the main screen.
                if (getPrefs().getInt("current_workout_id", 0) > 0) {
                    startActivity(new Intent(getApplicationContext(), WorkoutActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                startActivity(new Intent(getApplicationContext(), AccountActivity.class));
            }
        } else {
            startActivity(new Intent(getApplicationContext(), IntroActivity.class));
        }
        // Runs on every branch, so the splash screen does not stay on the back stack after handing
        // off.
        finish();
    }
}
