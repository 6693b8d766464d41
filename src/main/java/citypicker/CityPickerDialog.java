/*
 * Shows a list of cities in an expanded bottom sheet and reports one on submit. The constructor
 * fixes the content layout and an adapter that starts with selectedCityId; onCreate wires the list
 * and the submit button; show expands the sheet; onClick finds the adapter's current selection in
 * its list and hands that city to the listener.
 */
package citypicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtedor.app.R;
import com.valtedor.app.model.City;

import app.adapter.CityPickerAdapter;

import java.util.List;

/**
 * Bottom sheet listing cities with one choice. Submit reports the highlighted city to the
 * listener, which decides whether to close the sheet.
 */
public final class CityPickerDialog extends BottomSheetDialog implements View.OnClickListener {
    public final List<City> cities;
    public final CityPickerAdapter adapter;
    public final OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected(CityPickerDialog dialog, City city);
    }

    public CityPickerDialog(Activity activity, List<City> cities, int selectedCityId, OnCitySelectedListener listener) {
        super(activity, R.style.BottomSheetTheme);
        this.cities = cities;
        this.listener = listener;
        this.adapter = new CityPickerAdapter(selectedCityId);
        // Set in the constructor so the views exist by the time onCreate looks them up.
        setContentView(R.layout.dialog_city_picker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.rcv_cities);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(this.adapter);
        // The adapter gets the same list object this dialog holds, so changes made through either
        // reference show in both.
        this.adapter.cities = this.cities;
        this.adapter.notifyDataSetChanged();
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Linear search for the adapter's selected id; when ids repeat the first match wins, and
        // with no match nothing is reported and the sheet stays open.
        for (City city : this.adapter.cities) {
            if (city.getId() == this.adapter.selectedCityId) {
                this.listener.onCitySelected(this, city);
                return;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        View sheet = findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            // Opens the sheet fully rather than at its collapsed peek height.
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
