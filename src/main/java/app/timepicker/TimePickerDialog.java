/*
 * Shows a bottom-sheet dialog with a title and two number pickers for hour and minute, and reports
 * the chosen pair to a TimeSetListener when the submit button is pressed. The constructor creates
 * the lazy view binding and forces it at once by setting the content view, so later getBinding
 * calls return the same views. onCreate fills in the title, fonts, ranges, formatters and optional
 * start values, and wires the submit button. show expands the sheet after the base dialog is
 * shown.
 */
package app.timepicker;

import kotlin.Lazy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.PersianCalendar;
import app.databinding.DialogTimePickerBinding;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.shawnlin.numberpicker.NumberPicker;

import formatters.HourFormatter;
import formatters.MinuteFormatter;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import java.util.Objects;

public final class TimePickerDialog extends BottomSheetDialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final String title;
    /**
     * Holds the DialogTimePickerBinding made by the constructor's factory, created on the first
     * getValue call.
     */
    public final Lazy bindingLazy;
    public final TimePickerDialog.TimeSetListener listener;
    /**
     * Nullable start values; null leaves that picker at whatever value it has after its range is
     * set.
     */
    public final Integer hour;
    public final Integer minute;

    public final DialogTimePickerBinding getBinding() {
        return (DialogTimePickerBinding) this.bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getBinding().txtTitle.setText(this.title);
        this.getBinding().npHour.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.iran_sans_fa_num));
        // Hours span 0 to 23 and minutes 0 to 59; these ranges are set before the start values
        // below are applied.
        this.getBinding().npHour.setMinValue(0);
        this.getBinding().npHour.setMaxValue(23);
        this.getBinding().npHour.setFormatter(HourFormatter.INSTANCE);
        this.getBinding().npMinute.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.iran_sans_fa_num));
        this.getBinding().npMinute.setMinValue(0);
        this.getBinding().npMinute.setMaxValue(59);
        this.getBinding().npMinute.setFormatter(MinuteFormatter.INSTANCE);
        Integer initialHour = this.hour;
        if (initialHour != null) {
            int hourValue = initialHour.intValue();
            this.getBinding().npHour.setValue(hourValue);
        }

        Integer initialMinute = this.minute;
        if (initialMinute != null) {
            int minuteValue = initialMinute.intValue();
            this.getBinding().npMinute.setValue(minuteValue);
        }

        this.getBinding().btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button forwards a selection. The dialog is not dismissed here but is
        // passed to the listener.
        if (Objects.equals(v, this.getBinding().btnSubmit)) {
            // Passes the pickers' integer values, not their formatted display text.
            this.listener.onTimeSelected(this, this.getBinding().npHour.getValue(), this.getBinding().npMinute.getValue());
        }

    }

    @Override
    public void show() {
        super.show();
        // Looked up after super.show(), once the dialog's content exists; if the view is absent,
        // the sheet keeps its default state.
        View bottomSheet = this.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // 3: expanded
            BottomSheetBehavior.from(bottomSheet).setState(3);
        }

    }

    public TimePickerDialog(Activity context, String title, Integer hour, Integer minute, TimePickerDialog.TimeSetListener listener) {
        super(context, R.style.BottomSheetTheme);
        this.title = title;
        this.hour = hour;
        this.minute = minute;
        this.listener = listener;
        // id always holds the view looked up last, so when a lookup returns null the exception
        // names that view; for example, a missing npMinute throws with the name of R.id.npMinute.
        Function0<DialogTimePickerBinding> bindingFactory = () -> {
            View root = this.getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
            int id = R.id.btn_submit;
            Button btnSubmit = (Button) ViewBindings.findChildViewById(root, R.id.btn_submit);
            if (btnSubmit != null) {
                id = R.id.npHour;
                NumberPicker npHour = (NumberPicker) ViewBindings.findChildViewById(root, R.id.npHour);
                if (npHour != null) {
                    id = R.id.npMinute;
                    NumberPicker npMinute = (NumberPicker) ViewBindings.findChildViewById(root, R.id.npMinute);
                    if (npMinute != null) {
                        id = R.id.textView48;
                        TextView textView48 = (TextView) ViewBindings.findChildViewById(root, R.id.textView48);
                        if (textView48 != null) {
                            id = R.id.txt_title;
                            TextView txtTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txt_title);
                            if (txtTitle != null) {
                                id = R.id.view;
                                View divider = ViewBindings.findChildViewById(root, R.id.view);
                                if (divider != null) {
                                    // Built only when all six child views are found, with the
                                    // inflated root cast to ConstraintLayout.
                                    DialogTimePickerBinding binding = new DialogTimePickerBinding((ConstraintLayout) root, btnSubmit, npHour, npMinute, textView48, txtTitle, divider);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }

            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        };
        this.bindingLazy = LazyKt.lazy(bindingFactory);
        // Forces the lazy binding during construction, so the views exist before onCreate uses
        // them.
        this.setContentView(this.getBinding().getRoot());
    }

    public interface TimeSetListener {
        /**
         * Receives the dialog along with the hour (0 to 23) and minute (0 to 59) read from the
         * pickers.
         */
        void onTimeSelected(TimePickerDialog dialog, int hours, int minutes);
    }
}
