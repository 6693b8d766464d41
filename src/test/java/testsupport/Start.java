package testsupport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import server.StandInServer;

import com.valtedor.app.modules.splash.SplashActivity;

/**
 * The program's start under Robolectric (README: "Start"): the application from the manifest, then
 * the launcher screen and the screen it opens; prints what it did and the texts of each screen.
 * Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppRunner.class)
public class Start {
    private StandInServer server;

    @Test
    public void start() throws Exception {
        // the app's server: the stand-in, on a free loopback port (README "Stand-ins")
        server = StandInServer.start(0);
        System.setProperty("valtedor.api.url", server.baseUrl());
        System.out.println("[start] stand-in server: " + server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        PlayServicesHost.install(); // the Play services app's part: maps and location (README "Stand-ins")
        System.out.println("[start] application: " + app.getClass().getName() + " created");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity splash = controller.get();
        System.out.println("[start] screen: " + splash.getClass().getSimpleName());
        printTexts(splash.getWindow().getDecorView());
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        if (next != null && next.getComponent().getClassName().startsWith("com.karumi.dexter")) {
            // the step-counting permission: the user allows it in Dexter's request screen
            System.out.println("[start] asks for ACTIVITY_RECOGNITION; the user allows it");
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
            Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            return;
        }
        System.out.println("[start] it opens: " + next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
