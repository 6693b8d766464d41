/*
 * Shows a bottom sheet with a list of activity levels, lets the user pick one, and writes the
 * choice back into the edit-profile screen. The constructor stores the level list and builds the
 * adapter with the level that starts selected. It then forces the lazy view binding to inflate by
 * setting its root as the dialog content. onCreate wires the list layout, spacing, adapter and
 * submit button, and only then gives the level list to the adapter. A submit click reads the
 * adapter's selection. With a selection it closes the sheet and updates the screen; without one it
 * shows a toast. show expands the sheet to full height.
 */
package app.profile.levelpicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityLevelAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.valtedor.app.model.ActivityLevel;
import com.valtedor.app.modules.editProfile.EditProfileActivity;

import app.common.SpacingItemDecoration;
import app.common.ToastFactory;

import app.databinding.ButtonListBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import app.editprofile.listeners.EditProfileCallbacks;

import androidx.viewbinding.ViewBindings;

public final class ActivityLevelPickerDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Declared with an empty interface type, but onClick casts it to EditProfileCallbacks, so it
     * must be that type and non-null by the time a level is submitted.
     */
    public final LevelSelectionListener listener;
    /**
     * Held here until onCreate assigns it to the adapter, so the list shows no rows before that.
     */
    public final List<ActivityLevel> levels;

    /**
     * Wraps the BindingInflater below. It is read only through getBinding, so inflation happens at
     * most once.
     */
    public final Lazy bindingLazy;
    public final ActivityLevelAdapter adapter;

    public interface LevelSelectionListener {
    }

    /**
     * level goes straight to the adapter as the starting selection. levels must be non-null or the
     * check below throws.
     */
    public ActivityLevelPickerDialog(final Activity activity, List<ActivityLevel> levels, final int level, ActivityLevelPickerDialog.LevelSelectionListener storeSelectionListener) {
        super(activity, R.style.BottomSheetTheme);
        Intrinsics.checkNotNullParameter(levels, "levels");
        this.listener = storeSelectionListener;
        this.levels = levels;
        // Inflates the dialog layout on first access and binds its required views
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public Object invoke() {
                View inflate = getLayoutInflater().inflate(R.layout.dialog_activity_level_picker, null, false);
                // id is set to each view's ID just before that view is looked up, so a failed
                // lookup can name the missing view in its message. For example, if the button and
                // list are found but txt_title is absent, id is txt_title when the throw below
                // runs.
                int id = R.id.btn_submit;
                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_submit);
                if (button != null) {
                    id = R.id.rcvLevels;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcvLevels);
                    if (recyclerView != null) {
                        id = R.id.txt_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
                        if (textView != null) {
                            id = R.id.view;
                            View divider = ViewBindings.findChildViewById(inflate, R.id.view);
                            if (divider != null) {
                                return new ButtonListBinding((ConstraintLayout) inflate, button, recyclerView, textView, divider);
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                }
                id = R.id.btn_submit;
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }
        // Nothing is inflated here; the first getBinding call runs BindingInflater.
        this.bindingLazy = LazyKt.lazy(new BindingInflater());
        // The adapter is built before setContentView, so onCreate finds it ready. It receives its
        // data only in onCreate.
        ActivityLevelAdapter storeAdapter = new ActivityLevelAdapter(level);
        this.adapter = storeAdapter;
        // Forces inflation now, so a layout missing any of the four required views makes the
        // constructor throw.
        setContentView(getBinding().root);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Clicks from any other view are ignored; onCreate registers this listener only on the
        // submit button.
        if (Intrinsics.areEqual(view, getBinding().button)) {
            ActivityLevel activityLevel = adapter.getSelectedActivityLevel();
            if (activityLevel != null) {
                EditProfileActivity editProfileActivity = ((EditProfileCallbacks) listener).activity;
                // The sheet is dismissed first. Then the activity's level id and its label are
                // both set from the same selected ActivityLevel.
                dismiss();
                editProfileActivity.activityLevelId = activityLevel.getId();
                editProfileActivity.getBinding().txtActivityLevel.setText(activityLevel.getTitle());
            } else {
                // No selection: the sheet stays open and a fixed toast message asks the user to
                // choose a level.
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastFactory.makeToast(context, "سطح فعالیت خود را انتخاب کنید.").show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = getBinding().list;
        recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        Context context2 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Intrinsics.checkNotNullParameter(context2, "context");
        // densityDpi / 160f is the float density factor, scaled by 16. For example, 480 dpi
        // gives 48 px, 420 dpi gives 42 px, and 120 dpi gives 12 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, (int) (context2.getResources().getDisplayMetrics().densityDpi / 160f * 16.0f), false));
        // The adapter is attached before it has data and shows rows only after the list is
        // assigned below.
        recyclerView.setAdapter(adapter);
        getBinding().button.setOnClickListener(this);
        ActivityLevelAdapter adapter = this.adapter;
        List<ActivityLevel> newData = this.levels;
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(newData, "<set-?>");
        // The dialog's list is assigned to the adapter, and notifyDataSetChanged redraws every
        // row.
        adapter.levels = newData;
        adapter.notifyDataSetChanged();
    }

    public final ButtonListBinding getBinding() {
        // Lazy returns the same binding on every call after the first.
        return (ButtonListBinding) bindingLazy.getValue();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height.
            // The sheet view is looked up only after super.show(), and if it is not found the
            // state is left alone.
            BottomSheetBehavior.from(bottomSheet).setState(3);
        }
    }
}
