/*
 * Shows a list of zones in an expanded bottom sheet and reports the one the user picked. The
 * constructor creates the view binding and sets it as the content view. onCreate wires up the
 * RecyclerView, its item spacing and the submit button, then hands the zone list to the adapter.
 * The adapter tracks the selected zone ID, and onClick resolves that ID against the adapter's
 * list. On a match it calls the listener; otherwise it shows a toast.
 */
package app.modules.zonepicker;

import kotlin.Lazy;

import app.adapter.ZonePickerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.valtedor.app.model.Zone;

import app.common.SpacingItemDecoration;
import app.common.ToastFactory;

import app.databinding.ZonePickerBinding;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ZonePickerSheet
extends BottomSheetDialog
implements View.OnClickListener {
    public final Lazy bindingLazy;
    public final ZonePickerAdapter adapter;
    public final List<Zone> zones;
    public final ZoneSelectionListener listener;

    /**
     * selectedZoneId seeds the adapter's selection, and onClick later looks that ID up in the zone
     * list.
     */
    public ZonePickerSheet(Activity activity, List<Zone> list, int selectedZoneId, ZoneSelectionListener zoneSelectionListener) {
        super(activity, R.style.BottomSheetTheme);
        Intrinsics.checkNotNullParameter(list, "zones");
        this.zones = list;
        this.listener = zoneSelectionListener;
        // The lazy has to exist before getBinding is called below, and that call inflates the
        // layout right away in the constructor.
        this.bindingLazy = kotlin.LazyKt.lazy(new ZonePickerBindingFactory());
        this.adapter = new ZonePickerAdapter(selectedZoneId);
        this.setContentView(this.getBinding().rootView);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (!Intrinsics.areEqual(v, this.getBinding().btnSubmit)) {
            return;
        }
        ZonePickerAdapter zoneAdapter = this.adapter;
        Zone selected = null;
        for (Zone zone : zoneAdapter.zones) {
            if (zone.getId() == zoneAdapter.selectedZoneId) {
                selected = zone;
                break;
            }
        }
        if (selected != null) {
            this.listener.onZoneSelected(this, selected);
            return;
        }
        // Reached when no zone carries the selected ID, for example when the list is empty.
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ToastFactory.makeToast(context, "\u0645\u0646\u0637\u0642\u0647 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.").show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecyclerView zoneList = this.getBinding().rcvZones;
        this.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        zoneList.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        RecyclerView decoratedList = this.getBinding().rcvZones;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Item spacing scaled by the screen density.
        int spacing = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * 16.0f);
        // On a 480 dpi screen the spacing is 480 / 160 * 16 = 48 pixels; the int cast drops any
        // fraction.
        decoratedList.addItemDecoration(new SpacingItemDecoration(1, spacing, false));
        this.getBinding().rcvZones.setAdapter(this.adapter);
        this.getBinding().btnSubmit.setOnClickListener(this);
        ZonePickerAdapter zoneAdapter = this.adapter;
        List<Zone> zoneItems = this.zones;
        Objects.requireNonNull(zoneAdapter);
        Intrinsics.checkNotNullParameter(zoneItems, "<set-?>");
        // The adapter receives this sheet's list reference, not a copy, so later changes to that
        // list are seen by the adapter.
        zoneAdapter.zones = zoneItems;
        // Tell the adapter that its data set changed.
        this.adapter.notifyDataSetChanged();
    }

    public final ZonePickerBinding getBinding() {
        // The first call runs ZonePickerBindingFactory, and later calls return the same binding.
        return (ZonePickerBinding) this.bindingLazy.getValue();
    }

    @Override
    public void show() {
        // The sheet's container view can be found only after super.show() has added it; if it is
        // missing, the sheet keeps its default state.
        super.show();
        View view = this.findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // 3 is the expanded state.
            BottomSheetBehavior.from(view).setState(3);
        }
    }

    private final class ZonePickerBindingFactory
    extends Lambda
    implements kotlin.jvm.functions.Function0 {

        @Override
        public Object invoke() {
            // Inflated without a parent, because the constructor hands this view to
            // setContentView.
            View view = ZonePickerSheet.this.getLayoutInflater().inflate(R.layout.dialog_zone_picker, null, false);
            int missingId = R.id.btn_submit;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_submit);
            if (button != null) {
                missingId = R.id.rcv_zones;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rcv_zones);
                if (recyclerView != null) {
                    missingId = R.id.txt_title;
                    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_title);
                    if (title != null) {
                        missingId = R.id.view;
                        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view);
                        if (divider != null) {
                            return new ZonePickerBinding((ConstraintLayout) view, button, recyclerView, title, divider);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ZonePickerBindingFactory() {
            super(0);
        }
    }

    public static interface ZoneSelectionListener {
        public void onZoneSelected(ZonePickerSheet sheet, Zone zone);
    }
}
