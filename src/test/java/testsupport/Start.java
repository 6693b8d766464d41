package testsupport;

import android.app.Activity;
import android.app.Application;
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

/**
 * The program's start under Robolectric (README: "Start"): the application from the manifest, then
 * the launcher screen; prints what it did and the texts of the screen that shows.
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
        System.out.println("[start] application: " + app.getClass().getName() + " created");
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName("com.valtedor.app.modules.splash.SplashActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] SplashActivity is not in the build yet");
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity shown = controller.get();
        android.content.Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        System.out.println("[start] screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        if (next != null) {
            System.out.println("[start] it opens: " + next.getComponent().getClassName());
        }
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
