/*
 * Routes the results of three pickers and one device-id callback back into a SelectCityFragment.
 * Each callback writes its value into a public field of the fragment. The picker callbacks also
 * close their picker and show the choice through the fragment's view binding. The fragment given
 * at construction is the shared state that every callback changes, and its binding must still be
 * non-null when a picker reports, since each picker callback checks it and throws otherwise.
 */
package app.navargs;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.CalendarBinding;

import com.valtedor.app.model.City;
import com.valtedor.app.model.Zone;
import com.valtedor.app.modules.account.SelectCityFragment;

import app.modules.zonepicker.ZonePickerSheet;

import citypicker.CityPickerDialog;

import datepicker.DatePickerBottomSheet;

import io.adtrace.sdk.OnDeviceIdsRead;

public final class SelectCityListener implements DatePickerBottomSheet.DateSelectionListener, CityPickerDialog.OnCitySelectedListener, ZonePickerSheet.ZoneSelectionListener, OnDeviceIdsRead {
    public final SelectCityFragment fragment;

    public SelectCityListener(SelectCityFragment selectCityFragment, int kind) {
        this.fragment = selectCityFragment;
    }

    @Override // app.modules.zonepicker.ZonePickerSheet.ZoneSelectionListener
    public void onZoneSelected(ZonePickerSheet zonePickerSheet, Zone zone) {
        SelectCityFragment selectCityFragment = this.fragment;
        int errorCode = SelectCityFragment.DEFAULT_ERROR_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectCityFragment, "this$0");
        // The sheet is dismissed before the fragment is touched, so it closes even if the binding
        // check below throws.
        zonePickerSheet.dismiss();
        selectCityFragment.selectedZone = zone;
        CalendarBinding calendarBinding = selectCityFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(calendarBinding);
        ((TextView) calendarBinding.zoneView).setText(zone.getTitle());
    }

    @Override // datepicker.DatePickerBottomSheet.DateSelectionListener
    public void onDateSelected(DatePickerBottomSheet datePickerBottomSheet, int[] date) {
        SelectCityFragment selectCityFragment = this.fragment;
        int errorCode = SelectCityFragment.DEFAULT_ERROR_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectCityFragment, "this$0");
        datePickerBottomSheet.dismiss();
        selectCityFragment.birthDate = date;
        CalendarBinding calendarBinding = selectCityFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(calendarBinding);
        TextView textView = (TextView) calendarBinding.dateView;
        // Elements 0, 1 and 2 are joined with slashes and no zero padding, so {5, 7, 9} shows as
        // "5/7/9"; the array needs at least three elements.
        textView.setText(date[0] + "/" + date[1] + "/" + date[2]);
    }

    @Override // citypicker.CityPickerDialog.OnCitySelectedListener
    public void onCitySelected(CityPickerDialog cityPickerDialog, City city) {
        SelectCityFragment selectCityFragment = this.fragment;
        int errorCode = SelectCityFragment.DEFAULT_ERROR_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectCityFragment, "this$0");
        cityPickerDialog.dismiss();
        selectCityFragment.selectedCity = city;
        // A new city voids any earlier zone, so the stored zone is cleared here and its label is
        // emptied below.
        selectCityFragment.selectedZone = null;
        CalendarBinding calendarBinding = selectCityFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(calendarBinding);
        ((TextView) calendarBinding.cityView).setText(city.getTitle());
        CalendarBinding calendarBinding2 = selectCityFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(calendarBinding2);
        ((TextView) calendarBinding2.zoneView).setText(null);
        CalendarBinding calendarBinding3 = selectCityFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(calendarBinding3);
        ((ConstraintLayout) calendarBinding3.cnsZone).setVisibility(city.getZones().isEmpty() ^ true ? 0 : 8);
    }

    @Override // io.adtrace.sdk.OnDeviceIdsRead
    public void onGoogleAdIdRead(String adId) {
        SelectCityFragment selectCityFragment = this.fragment;
        int errorCode = SelectCityFragment.DEFAULT_ERROR_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectCityFragment, "this$0");
        // This throws on a null id, so this callback only ever sets deviceId to a non-null string.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adId, "it");
        selectCityFragment.deviceId = adId;
    }
}
