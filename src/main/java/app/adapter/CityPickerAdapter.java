/*
 * Shows a single-choice list of City entries, each row a radio button and a title, and keeps the
 * choice as a city id rather than a position. The id passed to the constructor marks the initial
 * pick. A tap stores that row's city id and rebinds every row, and binding checks only the row
 * whose city id matches. Because matching is by id, the choice survives a replaced cities list,
 * and no row is checked if no city has that id.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RadioItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.City;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CityPickerAdapter extends RecyclerView.Adapter<CityPickerAdapter.CityHolder> {
    @NotNull
    public List<City> cities;
    /**
     * Id of the checked city; for example, with selectedCityId 7 only the row whose City.getId()
     * returns 7 shows a checked radio.
     */
    public int selectedCityId;

    public CityPickerAdapter(int selectedCityId) {
        super();
        this.selectedCityId = selectedCityId;
        this.cities = new ArrayList<City>();
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @NotNull
    @Override
    public CityHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city_picker, viewGroup, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Tracks the id being looked up, so the exception below names rdb_city if the radio is
        // missing and txt_name if only the title is.
        int missingId = R.id.rdb_city;
        RadioButton rdbCity = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdb_city);
        if (rdbCity != null) {
            missingId = R.id.txt_name;
            TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txt_name);
            if (txtName != null) {
                final RadioItemBinding binding = new RadioItemBinding(layout, layout, rdbCity, txtName, 0);
                return new CityHolder(binding);
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull CityHolder holder, int position) {
        City city = this.cities.get(position);
        holder.binding.titleText.setText(city.getTitle());
        // Set on every bind, whether true or false, so a recycled holder never keeps the checked
        // state of an earlier city.
        holder.binding.radioButton.setChecked(this.selectedCityId == city.getId());
    }

    public final class CityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public RadioItemBinding binding;

        public CityHolder(@NotNull RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull final View view) {
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                final CityPickerAdapter adapter = CityPickerAdapter.this;
                final int position = this.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.selectedCityId = adapter.cities.get(position).getId();
                // Rebinding the whole list is what unchecks the previously chosen row, which may
                // be anywhere in the list.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
