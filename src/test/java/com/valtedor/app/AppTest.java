package com.valtedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import io.adtrace.sdk.AdTrace;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.AppRunner;

@RunWith(AppRunner.class)
public class AppTest {
    @Test
    public void startsAsAppAndCreatesBothNotificationChannels() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(App.class, context.getClass());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(context.getString(R.string.pedometer_notification_channel)));
        assertNotNull(manager.getNotificationChannel(context.getString(R.string.default_notification_channel)));
        assertEquals(2, manager.getNotificationChannels().size());
    }

    /**
     * The push token at start reaches AdTrace. Firebase hands out the token FCM gave an earlier run,
     * which it keeps in its own store (shared preferences "com.google.android.gms.appid", the sender
     * id's entry, written a day ago for this versionCode), without asking the network; the store is
     * written before the app starts (LazyApplication) into the data folder Robolectric gives it.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void handsTheStartsPushTokenToAdTrace() throws Exception {
        AdTrace.pushToken = null;
        // Firebase keeps its default app and messaging's token store in statics that outlive an
        // earlier test's app; this start gets its own, as a new process would.
        FirebaseApp.clearInstancesForTest();
        Field store = FirebaseMessaging.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
        Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valtedor.app-dataDir");
        Files.createDirectories(data.resolve("shared_prefs"));
        Files.writeString(data.resolve("shared_prefs/com.google.android.gms.appid.xml"),
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                        + "<string name=\"|T|000000000000|*\">{&quot;token&quot;:&quot;fcm-token-1&quot;,&quot;appVersion&quot;:&quot;1&quot;,&quot;timestamp&quot;:"
                        + (System.currentTimeMillis() - 86_400_000L) + "}</string>\n</map>\n");
        // the store's own mark that it was not restored from a backup (else it clears itself)
        Files.createDirectories(data.resolve("no_backup"));
        Files.createFile(data.resolve("no_backup/com.google.android.gms.appid-no-backup"));

        assertEquals(App.class, ApplicationProvider.getApplicationContext().getClass());
        long end = System.currentTimeMillis() + 10_000;
        while (AdTrace.pushToken == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("fcm-token-1", AdTrace.pushToken);
    }
}
