package util;

import android.widget.EditText;

/**
 * Reads whole numbers typed into input fields.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The field's text as an int; text that is not a whole number throws NumberFormatException. */
    public static int parseInt(EditText editText) {
        return Integer.parseInt(editText.getText().toString());
    }
}
