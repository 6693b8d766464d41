/*
 * Lets the user type height and weight, shows the body mass index live while either field changes,
 * and passes both numbers to the activity-level step when the submit area is tapped. onCreateView
 * inflates the layout, builds the binding, sets up the shared transition, and attaches one text
 * watcher to both fields and this fragment as the submit click handler. Each edit makes the
 * watcher recompute the BMI, write it to two labels and move a guideline across the chart through
 * updateIndicator. The binding exists only from onCreateView until onDestroyView, and the watcher,
 * updateIndicator and onClick all read it.
 */
package com.valtedor.app.modules.userExtraInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;
import com.valtedor.app.model.UserExtraInfo;

import app.common.ToastFactory;

import app.databinding.FragmentBmiBinding;

import app.navargs2.ToActivityLevel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import util.NumberUtils;

/**
 * The fragment is its own click listener, so onCreateView can register it directly on the submit
 * container, and onClick tells views apart by identity.
 */
public final class BmiFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and set to null in onDestroyView. The watcher, updateIndicator and
     * onClick dereference it without a null check, so they depend on running while the view
     * exists.
     */
    public FragmentBmiBinding binding;
    /**
     * One transition is reused for every indicator move. onCreateView gives it a 400 ms duration
     * and an anticipate-overshoot interpolator, so the guideline pulls back slightly, then swings
     * past its target before settling.
     */
    public final AutoTransition transition = new AutoTransition();
    /**
     * A single watcher instance is added to both the height and the weight field, so editing
     * either one recomputes the BMI from the current contents of both.
     */
    public final BmiTextWatcher textWatcher = new BmiTextWatcher();

    /**
     * Only afterTextChanged does any work. It ignores the Editable it is given and reads both
     * fields again through the binding, which is why one instance can serve both fields.
     */
    private final class BmiTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            // Ends up true when the rounded BMI lies in the 15..40 band that the chart spreads
            // out.
            boolean z;
            BmiFragment bmiFragment = BmiFragment.this;
            FragmentBmiBinding fragmentBmiBinding = bmiFragment.binding;
            // The BMI is computed only when both fields hold text and the parsed height is not
            // zero, because the height is squared into the divisor. Otherwise control falls
            // through to the clearing code at the end.
            if (fragmentBmiBinding.edtHeight.length() > 0) {
                FragmentBmiBinding fragmentBmiBinding2 = bmiFragment.binding;
                if (fragmentBmiBinding2.edtWeight.length() > 0 && NumberUtils.parseInt(fragmentBmiBinding2.edtHeight) != 0) {
                    FragmentBmiBinding fragmentBmiBinding3 = bmiFragment.binding;
                    // Dividing by 100 turns the entered centimetres into metres. Example: 170
                    // becomes 1.7, and 1.7 × 1.7 = 2.89.
                    float parseInt = NumberUtils.parseInt(fragmentBmiBinding3.edtHeight) / 100.0f;
                    FragmentBmiBinding fragmentBmiBinding4 = bmiFragment.binding;
                    // BMI is weight divided by height squared. Example: 65 / 2.89 ≈ 22.49.
                    float parseInt2 = NumberUtils.parseInt(fragmentBmiBinding4.edtWeight) / (parseInt * parseInt);
                    // String.valueOf gives the float's short decimal text, so BigDecimal rounds
                    // that text rather than the float's exact binary value. RoundingMode.UP rounds
                    // away from zero at one decimal: 22.49 and 22.41 both become 22.5, while 22.4
                    // stays 22.4.
                    float floatValue = new BigDecimal(String.valueOf(parseInt2)).setScale(1, RoundingMode.UP).floatValue();
                    FragmentBmiBinding fragmentBmiBinding5 = bmiFragment.binding;
                    TextView textView = fragmentBmiBinding5.txtBmi;
                    // String.format without a locale uses the device's default locale, so the
                    // digits and decimal separator follow the device settings. The array copy only
                    // builds the varargs argument.
                    String stringValue = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(floatValue)}, 1));
                    textView.setText(stringValue);
                    FragmentBmiBinding fragmentBmiBinding6 = bmiFragment.binding;
                    TextView textView2 = fragmentBmiBinding6.txtBmiIndicator;
                    // The indicator label shows the same rounded value as the main BMI text.
                    String stringValue2 = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(floatValue)}, 1));
                    textView2.setText(stringValue2);
                    FragmentBmiBinding fragmentBmiBinding7 = bmiFragment.binding;
                    // The group appears on the first complete pair of values and stays shown until
                    // a field is emptied.
                    if (fragmentBmiBinding7.grpIndicator.getVisibility() != View.VISIBLE) {
                        FragmentBmiBinding fragmentBmiBinding8 = bmiFragment.binding;
                        fragmentBmiBinding8.grpIndicator.setVisibility(View.VISIBLE);
                    }
                    // BMI 15..40 is spread over the chart; values outside that range stick to its ends.
                    if (floatValue < 15.0f) {
                        // A rounded BMI below 15 pins the guideline to the start of the chart.
                        bmiFragment.updateIndicator(0.0f);
                        return;
                    }
                    // The first check already returned for values under 15, so only the upper
                    // bound can fail here. A value such as 14.95 rounds up to 15.0 and so lands
                    // inside the band.
                    if (15.0f <= floatValue && floatValue <= 40.0f) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (!z) {
                        // A rounded BMI above 40 pins the guideline to the far end, 100 percent.
                        bmiFragment.updateIndicator(100.0f);
                        return;
                    } else {
                        // This maps 15..40 linearly onto 0..100, so each BMI point is 4 percent of
                        // the chart. Example: 22.5 gives (22.5 − 15) × 4 = 30, so the guideline
                        // sits 30 percent across, and 40 gives exactly 100.
                        bmiFragment.updateIndicator((floatValue - 15) * 4);
                        return;
                    }
                }
            }
            // Reached whenever either field is empty or the height is zero.
            FragmentBmiBinding fragmentBmiBinding9 = bmiFragment.binding;
            // Setting null empties both labels. The guideline is not moved here, so it keeps its
            // last position until the next complete input moves it.
            fragmentBmiBinding9.txtBmi.setText(null);
            FragmentBmiBinding fragmentBmiBinding10 = bmiFragment.binding;
            fragmentBmiBinding10.txtBmiIndicator.setText(null);
            FragmentBmiBinding fragmentBmiBinding11 = bmiFragment.binding;
            // INVISIBLE hides the group's views but keeps their space, so the surrounding layout
            // does not shift.
            fragmentBmiBinding11.grpIndicator.setVisibility(View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    // Moves the indicator guideline to the given percentage of the chart, animated.
    public final void updateIndicator(float f) {
        // The chart's current constraints are copied into a new ConstraintSet, so applying it back
        // changes only the guideline percentage.
        ConstraintSet constraintSet = new ConstraintSet();
        FragmentBmiBinding fragmentBmiBinding = this.binding;
        constraintSet.clone(fragmentBmiBinding.cnsBmiChart);
        FragmentBmiBinding fragmentBmiBinding2 = this.binding;
        // guidePercent is a fraction, so the 0..100 argument is divided by 100. Example: 30
        // becomes 0.30.
        constraintSet.getConstraint(fragmentBmiBinding2.guideline2.getId()).layout.guidePercent = f / 100.0f;
        FragmentBmiBinding fragmentBmiBinding3 = this.binding;
        // beginDelayedTransition must come before applyTo. It records the current layout, and the
        // change applied next is then animated with the shared transition. Called after applyTo,
        // the guideline would jump with no animation.
        TransitionManager.beginDelayedTransition(fragmentBmiBinding3.cnsBmiChart, this.transition);
        FragmentBmiBinding fragmentBmiBinding4 = this.binding;
        constraintSet.applyTo(fragmentBmiBinding4.cnsBmiChart);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the framework attaches the returned
        // root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_bmi, viewGroup, false);
        // The required views are looked up one at a time in nested ifs. i always holds the ID
        // currently being looked up, so the first lookup that returns null skips every remaining
        // branch and reaches the throw with that ID still in i.
        int i = R.id.cns_bmi_chart;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
            i = R.id.cns_root;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
            if (constraintLayout2 != null) {
                i = R.id.cns_submit;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                if (constraintLayout3 != null) {
                    i = R.id.constraintLayout2;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                    if (constraintLayout4 != null) {
                        i = R.id.constraintLayout3;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                        if (constraintLayout5 != null) {
                            i = R.id.constraintLayout4;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                            if (constraintLayout6 != null) {
                                i = R.id.edt_height;
                                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, i);
                                if (editText != null) {
                                    i = R.id.edt_weight;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, i);
                                    if (editText2 != null) {
                                        i = R.id.grp_indicator;
                                        Group group = (Group) ViewBindings.findChildViewById(inflate, i);
                                        if (group != null) {
                                            i = R.id.guideline2;
                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, i);
                                            if (guideline != null) {
                                                i = R.id.guideline3;
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, i);
                                                if (guideline2 != null) {
                                                    i = R.id.img_indicator;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                    if (imageView != null) {
                                                        i = R.id.text;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                        if (textView != null) {
                                                            i = R.id.text1;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                            if (textView2 != null) {
                                                                i = R.id.text2;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView3 != null) {
                                                                    i = R.id.text3;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (textView4 != null) {
                                                                        i = R.id.textView;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (textView5 != null) {
                                                                            i = R.id.textView10;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                            if (textView6 != null) {
                                                                                i = R.id.textView11;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.textView2;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.textView3;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.textView7;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.textView8;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.textView9;
                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                    if (textView12 != null) {
                                                                                                        i = R.id.txt_bmi;
                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                        if (textView13 != null) {
                                                                                                            i = R.id.txt_bmi_indicator;
                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                                            if (textView14 != null) {
                                                                                                                i = R.id.v_blue;
                                                                                                                View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                                                                                                if (findChildViewById != null) {
                                                                                                                    i = R.id.v_green;
                                                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                    if (findChildViewById2 != null) {
                                                                                                                        i = R.id.v_indicator;
                                                                                                                        View findChildViewById3 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                        if (findChildViewById3 != null) {
                                                                                                                            i = R.id.v_red;
                                                                                                                            View findChildViewById4 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                            if (findChildViewById4 != null) {
                                                                                                                                i = R.id.v_yellow;
                                                                                                                                View findChildViewById5 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                if (findChildViewById5 != null) {
                                                                                                                                    i = R.id.view4;
                                                                                                                                    View findChildViewById6 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                    if (findChildViewById6 != null) {
                                                                                                                                        i = R.id.view5;
                                                                                                                                        View findChildViewById7 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                        if (findChildViewById7 != null) {
                                                                                                                                            i = R.id.view6;
                                                                                                                                            View findChildViewById8 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                            if (findChildViewById8 != null) {
                                                                                                                                                i = R.id.view7;
                                                                                                                                                View findChildViewById9 = ViewBindings.findChildViewById(inflate, i);
                                                                                                                                                if (findChildViewById9 != null) {
                                                                                                                                                    // The binding is built only when every lookup
                                                                                                                                                    // succeeded. Its root is the inflated layout itself.
                                                                                                                                                    this.binding = new FragmentBmiBinding((ConstraintLayout) inflate, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, editText, editText2, group, guideline, guideline2, imageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9);
                                                                                                                                                    AutoTransition autoTransition = this.transition;
                                                                                                                                                    // The duration and interpolator are set once here,
                                                                                                                                                    // and every later updateIndicator call reuses this
                                                                                                                                                    // configured transition.
                                                                                                                                                    autoTransition.setDuration(400L);
                                                                                                                                                    autoTransition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
                                                                                                                                                    FragmentBmiBinding fragmentBmiBinding = this.binding;
                                                                                                                                                    // The watcher is attached only after the binding is
                                                                                                                                                    // assigned, because it reads both fields through the
                                                                                                                                                    // binding as soon as any text changes.
                                                                                                                                                    fragmentBmiBinding.edtHeight.addTextChangedListener(this.textWatcher);
                                                                                                                                                    FragmentBmiBinding fragmentBmiBinding2 = this.binding;
                                                                                                                                                    fragmentBmiBinding2.edtWeight.addTextChangedListener(this.textWatcher);
                                                                                                                                                    FragmentBmiBinding fragmentBmiBinding3 = this.binding;
                                                                                                                                                    // Taps on the submit container reach onClick below,
                                                                                                                                                    // which checks for this exact view.
                                                                                                                                                    fragmentBmiBinding3.cnsSubmit.setOnClickListener(this);
                                                                                                                                                    FragmentBmiBinding fragmentBmiBinding4 = this.binding;
                                                                                                                                                    ConstraintLayout constraintLayout7 = fragmentBmiBinding4.root;
                                                                                                                                                    return constraintLayout7;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID still held in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View view) {
        Toast toast;
        // Only taps on the submit container are handled; any other view that reaches this listener
        // is ignored.
        FragmentBmiBinding fragmentBmiBinding = this.binding;
        if (view == fragmentBmiBinding.cnsSubmit) {
            FragmentBmiBinding fragmentBmiBinding2 = this.binding;
            // Height is checked first, so when both fields are empty only the height message
            // appears.
            if (fragmentBmiBinding2.edtHeight.length() <= 0) {
                // toast is set on either empty-field branch and shown once after the branches. The
                // valid path returns before reaching that show call.
                toast = ToastFactory.makeToast(requireContext(), "قد خود را وارد کنید.");
            } else {
                FragmentBmiBinding fragmentBmiBinding3 = this.binding;
                if (fragmentBmiBinding3.edtWeight.length() <= 0) {
                    toast = ToastFactory.makeToast(requireContext(), "وزن خود را وارد کنید.");
                } else {
                    FragmentBmiBinding fragmentBmiBinding4 = this.binding;
                    // Submission requires only that both fields hold text, not the non-zero height
                    // the watcher checks. The parsed numbers are passed on as they are.
                    int height = NumberUtils.parseInt(fragmentBmiBinding4.edtHeight);
                    FragmentBmiBinding fragmentBmiBinding5 = this.binding;
                    int weight = NumberUtils.parseInt(fragmentBmiBinding5.edtWeight);
                    // Only height and weight are known at this step, so the two remaining
                    // constructor arguments are null.
                    UserExtraInfo userExtraInfo = new UserExtraInfo(height, weight, null, null);
                    NavController findNavController = NavHostFragment.findNavController(this);
                    // The partly filled record travels as the navigation argument to the
                    // activity-level destination.
                    findNavController.navigate(new ToActivityLevel(userExtraInfo));
                    return;
                }
            }
            toast.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding lets the destroyed view tree
        // be released. onCreateView builds a new binding when the view is created again.
        this.binding = null;
    }
}
