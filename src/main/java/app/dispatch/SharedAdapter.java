/*
 * Provides one small class that acts as several unrelated callbacks, and the integer given at
 * construction picks the branch wherever a method's behaviour differs. Cursor reads take one long
 * from the first column. JSON reads build an n_2 from an object describing a binary. Device-type
 * detection maps platform features to a short label. The remaining methods open a URI in a viewing
 * activity or ignore their input, and no method keeps any state beyond the kind.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import e4.p_2;

import java.io.IOException;
import java.util.Objects;

import app.libversion.f_2;

import q7.a0_2;
import q7.n_2;

import w3.h_2;

public final class SharedAdapter implements h_2, p_2.b_2, f_2.a_2, r7.a_2.a_3, rc.a_2.a_3, androidx.activity.result.b_2 {
    /**
     * Fixed at construction; only a() and d() branch on it, on kinds 2 and 5, and every other kind
     * takes their default paths.
     */
    public final int kind;
    /**
     * Shared instances for kinds 1 and 4 to 8; none of them is kind 2, so each takes the
     * null-on-empty path in a().
     */
    public static final SharedAdapter TYPE_ONE = new SharedAdapter(1);
    public static final SharedAdapter TYPE_FOUR = new SharedAdapter(4);
    public static final SharedAdapter TYPE_FIVE = new SharedAdapter(5);
    public static final SharedAdapter TYPE_SIX = new SharedAdapter(6);
    public static final SharedAdapter TYPE_SEVEN = new SharedAdapter(7);
    public static final SharedAdapter TYPE_EIGHT = new SharedAdapter(8);

    public SharedAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void c(Object obj) {
        // The activity result is ignored.
    }

    /**
     * Exceptions passed in are dropped without being logged.
     */
    @Override
    public final void f(Exception exception) {
    }

    @Override
    public final void g(Activity activity, Uri uri) {
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public final Object a(Object obj) {
        // Advances the cursor by one row and boxes column 0 as a Long. With kind 2 an empty cursor
        // yields 0L, and with every other kind it yields null, so callers of other kinds must
        // handle null.
        switch (this.kind) {
            case 2:
                Cursor cursor = (Cursor) obj;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            default:
                Cursor rowCursor = (Cursor) obj;
                return !rowCursor.moveToNext() ? null : Long.valueOf(rowCursor.getLong(0));
        }
    }

    @Override
    public final Object d(JsonReader jsonReaderArg) throws IOException {
        // Kind 5 hands the whole object to r7.a_2.d, and every other kind parses it here. Keys may
        // arrive in any order, unknown keys are skipped, and a repeated key keeps its last value.
        switch (this.kind) {
            case 5:
                return r7.a_2.d(jsonReaderArg);
            default:
                Long baseAddress = null;
                Long size = null;
                String binaryName = null;
                String uuid = null;
                jsonReaderArg.beginObject();
                while (jsonReaderArg.hasNext()) {
                    String name = jsonReaderArg.nextName();
                    switch (name) {
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReaderArg.nextLong());
                            break;
                        case "size":
                            size = Long.valueOf(jsonReaderArg.nextLong());
                            break;
                        case "name":
                            binaryName = jsonReaderArg.nextString();
                            Objects.requireNonNull(binaryName, "Null name");
                            break;
                        case "uuid":
                            // uuid arrives as Base64 text, is decoded to bytes, and is turned into
                            // a String using a0_2.a; it is optional and stays null when absent.
                            uuid = new String(Base64.decode(jsonReaderArg.nextString(), 2), a0_2.a);
                            break;
                        default:
                            jsonReaderArg.skipValue();
                            break;
                    }
                }
                jsonReaderArg.endObject();
                // Collects the name of each absent required field. For example, when baseAddress
                // and name are both missing, the error reads "Missing required properties:
                // baseAddress name".
                String missing = "";
                if (baseAddress == null) {
                    missing = " baseAddress";
                }
                if (size == null) {
                    missing = missing + " size";
                }
                if (binaryName == null) {
                    missing = missing + " name";
                }
                if (missing.isEmpty()) {
                    return new n_2(baseAddress.longValue(), size.longValue(), binaryName, uuid, null);
                }
                throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

    @Override
    public final String e(Object obj) {
        Context context = (Context) obj;
        // Checks run in order and the first match wins, so a device declaring both the television
        // and watch features reports "tv". Automotive is only checked from API 23 and embedded
        // only from API 26, and no match returns an empty string.
        int sdkInt = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }
}
