/*
 * Serves as both the date and the time picker callback for one activity. Each callback dismisses
 * its picker, stores the picked values on the activity, and rewrites the matching label with a
 * fixed prefix followed by the values.
 */
package app.raldetix;

import android.widget.TextView;

import datepicker.DatePickerBottomSheet;
import app.timepicker.TimePickerDialog;
import com.valtedor.app.modules.raldeTix.RaldeTixActivity;

import java.util.Arrays;
import java.util.Locale;

public final class RaldeTixPickerListener implements DatePickerBottomSheet.DateSelectionListener, TimePickerDialog.TimeSetListener {
    public final RaldeTixActivity activity;

    public RaldeTixPickerListener(RaldeTixActivity raldeTixActivity, int kind) {
        this.activity = raldeTixActivity;
    }

    @Override
    public void onDateSelected(DatePickerBottomSheet sheet, int[] date) {
        RaldeTixActivity activity = this.activity;
        // Only the sheet is dismissed here; the date array must hold at least three elements, read
        // as indexes 0, 1 and 2.
        sheet.dismiss();
        // The array itself is assigned, so the activity keeps the same array object the sheet
        // passed in.
        activity.selectedDate = date;
        // Shown as year/month/day
        activity.getBinding().txtDate.setText(new StringBuilder("\u062a\u0627\u0631\u06cc\u062e : ").append(date[0]).append('/')
                .append(date[1]).append('/').append(date[2]).toString());
    }

    @Override
    public void onTimeSelected(TimePickerDialog dialog, int h, int m) {
        RaldeTixActivity activity = this.activity;
        dialog.dismiss();
        // Hour and minute are stored before the label is built, so the activity's state matches
        // what is displayed.
        activity.setHour(h);
        activity.setMinute(m);
        TextView timeText = activity.getBinding().txtTime;
        StringBuilder builder = new StringBuilder("\u0632\u0645\u0627\u0646 : ");
        Locale locale = Locale.US;
        // The pattern %02d pads to two digits, so h = 7 gives "07". Locale.US keeps the digits
        // ASCII.
        String hourText = String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(h)}, 1));
        StringBuilder withHour = builder.append(hourText).append(':');
        String minuteText = String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(m)}, 1));
        timeText.setText(withHour.append(minuteText).toString());
    }
}
