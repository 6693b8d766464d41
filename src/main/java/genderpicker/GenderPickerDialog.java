/*
 * Shows a bottom sheet where the user picks one of two gender options and, on submit, writes the
 * choice back into the edit-profile screen. The layout is inflated lazily through the binding, and
 * the constructor triggers that by setting the content view. onCreate then wires the two option
 * rows and the submit button to onClick and pre-checks the option matching selectedGender. onClick
 * keeps the two radio buttons exclusive and, on submit, dismisses the sheet and stores 0 or 1 in
 * the owning activity's gender field along with its label.
 */
package genderpicker;

import kotlin.Lazy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ToastFactory;
import app.databinding.DialogGenderPickerBinding;
import app.editprofile.listeners.EditProfileCallbacks;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.valtedor.app.modules.editProfile.EditProfileActivity;

/**
 * return result:
 * female=0:
 * male=1:
 */
public final class GenderPickerDialog extends BottomSheetDialog implements View.OnClickListener {

    public final GenderPickerOwner owner;
    /**
     * Built on the first getBinding() call and cached after that. Each required child is looked up
     * in turn, and id is updated before each lookup, so a missing child makes the thrown
     * NullPointerException name the first absent resource; e.g. a layout without rdbMale fails
     * naming R.id.rdbMale even if later views are also missing.
     */
    public final Lazy binding =
            kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    View inflate = (((BottomSheetDialog)GenderPickerDialog.this)).getLayoutInflater().inflate(R.layout.dialog_gender_picker, null, false);
                    int id = R.id.btn_submit;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_submit);
                    if (button != null) {
                        id = R.id.cnsFemale;
                        ConstraintLayout cnsFemale = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cnsFemale);
                        if (cnsFemale != null) {
                            id = R.id.cnsMale;
                            ConstraintLayout cnsMale = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cnsMale);
                            if (cnsMale != null) {
                                id = R.id.rdbFemale;
                                RadioButton rdbFemale = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rdbFemale);
                                if (rdbFemale != null) {
                                    id = R.id.rdbMale;
                                    RadioButton rdbMale = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rdbMale);
                                    if (rdbMale != null) {
                                        id = R.id.txtFemale;
                                        TextView txtFemale = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtFemale);
                                        if (txtFemale != null) {
                                            id = R.id.txtMale;
                                            TextView txtMale = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtMale);
                                            if (txtMale != null) {
                                                id = R.id.txt_title;
                                                TextView txtTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                                                if (txtTitle != null) {
                                                    id = R.id.view;
                                                    View view = ViewBindings.findChildViewById(inflate, R.id.view);
                                                    if (view != null) {
                                                        // Reached only when all nine children were found;
                                                        // the inflated root must be a ConstraintLayout for
                                                        // this cast to succeed.
                                                        return new DialogGenderPickerBinding((ConstraintLayout) inflate, button, cnsFemale, cnsMale, rdbFemale, rdbMale, txtFemale, txtMale, txtTitle, view);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                }
            });
    /**
     * Initial choice: 1 pre-checks male, 0 pre-checks female, and any other value leaves both
     * unchecked.
     */
    public final int selectedGender;

    public GenderPickerDialog(Activity activity, int selectedGender, GenderPickerOwner owner) {
        super(activity, R.style.BottomSheetTheme);
        this.selectedGender = selectedGender;
        this.owner = owner;
        // Forces the lazy inflation here, after owner and selectedGender are set, so the views
        // exist before onCreate attaches listeners to them.
        setContentView(getBinding().rootView);
    }

    @Override
    public void onClick(View v) {
        // The two radio buttons are toggled by hand: each row tap checks its own button and clears
        // the other.
        if (Intrinsics.areEqual(v, getBinding().cnsMale)) {
            getBinding().rdbMale.setChecked(true);
            getBinding().rdbFemale.setChecked(false);
        } else if (Intrinsics.areEqual(v, getBinding().cnsFemale)) {
            getBinding().rdbFemale.setChecked(true);
            getBinding().rdbMale.setChecked(false);
        }
        else if (Intrinsics.areEqual(v, getBinding().btnSubmit)) {
            // With neither option checked nothing is written back; a toast asks the user to choose
            // and the sheet stays open.
            if (getBinding().rdbMale.isChecked() || getBinding().rdbFemale.isChecked()) {
                // Male maps to 1 and female to 0; e.g. tapping the male row and then submit yields
                // 1.
                int checked = getBinding().rdbMale.isChecked() ? 1 : 0;
                // owner must be an EditProfileCallbacks, otherwise this cast throws
                // ClassCastException; its activity is read before dismiss().
                EditProfileActivity activity = ((EditProfileCallbacks) owner).activity;
                dismiss();
                activity.gender = checked;
                // The label text is chosen by the same 0/1 value that was stored in gender.
                activity.getBinding().txtGender.setText(checked == 1 ? "\u0645\u0631\u062f" : "\u0632\u0646");
            } else
            {
                Context context = getContext();
                ToastFactory.makeToast(context, "\u062c\u0646\u0633\u06cc\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.").show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onClick compares its argument against these three views only.
        getBinding().cnsMale.setOnClickListener(this);
        getBinding().cnsFemale.setOnClickListener(this);
        getBinding().btnSubmit.setOnClickListener(this);
        getBinding().rdbMale.setChecked(selectedGender == 1);
        getBinding().rdbFemale.setChecked(selectedGender == 0);
    }

    @Override
    public void show() {
        super.show();
        // The sheet container is looked up after super.show() and expanded so the whole picker is
        // visible at once; if it is not found, the sheet keeps its default state.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Declares no methods; onClick casts the owner to EditProfileCallbacks to reach the activity.
     */
    public interface GenderPickerOwner {
    }

    public final DialogGenderPickerBinding getBinding() {
        // Every access goes through the lazy holder, so the first call inflates the layout and
        // later calls reuse the same binding.
        return (DialogGenderPickerBinding) binding.getValue();
    }

}
