/*
 * Wipes every stored preference synchronously, then starts the given activity with the given
 * intent flags.
 */
package app.navargs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrefsRestarter {
  public static void restartActivity(SharedPreferences prefs, Context context, Class activity, int flags) {
    prefs.edit().clear().commit();
    context.startActivity(new Intent(context, activity).setFlags(flags));
  }
}
