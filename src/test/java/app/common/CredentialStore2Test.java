/*
 * Checks CredentialStore2 against real SharedPreferences files. A null name writes to the
 * package's default preferences file, and the one-argument constructor reads that same file. Typed
 * values read back with their own types, while a list is stored as JSON text.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.AppRunner;

@RunWith(AppRunner.class)
public class CredentialStore2Test {

    @Test
    public void nullNameIsTheDefaultPreferencesFileThatRebootReceiverReads() {
        Context context = ApplicationProvider.getApplicationContext();
        new CredentialStore2(context, null).putBoolean("extra_info_filled", true);
        // The default file is named after the package plus _preferences, so reading it directly
        // shows where the store with the null name wrote.
        assertTrue(context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getBoolean("extra_info_filled", false));
        assertTrue(new CredentialStore2(context).getBoolean("extra_info_filled", false));
    }

    @Test
    public void valuesKeepTheirTypesAndObjectsAreStoredAsJson() {
        CredentialStore2 store = new CredentialStore2(ApplicationProvider.getApplicationContext(), "credential_data");
        store.put("daily_goal", 8000);
        store.putNumber("coins", 12.5f);
        store.put("steps_timeline", Arrays.asList(1, 2, 3));
        assertEquals(8000, store.getInt("daily_goal", 0));
        assertEquals(12.5f, store.getFloat("coins", 0f), 0f);
        assertEquals("[1,2,3]", store.getString("steps_timeline", null));
        // clear() empties the file, so getInt falls back to its default of 0.
        store.clear();
        assertEquals(0, store.getInt("daily_goal", 0));
    }
}
