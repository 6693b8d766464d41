package com.valtedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
