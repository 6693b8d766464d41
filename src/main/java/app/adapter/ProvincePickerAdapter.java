/*
 * Single-choice province picker that draws a radio button per province and keeps the chosen
 * province by ID in selectedId. The constructor seeds that ID. render checks a row's radio button
 * only when the province's ID equals selectedId. A tap on a row stores that province's ID and
 * redraws the list. Choosing by ID rather than position means the selection survives reordering or
 * replacing the provinces list, as long as the same ID is present.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;
import com.valtedor.app.model.Province;

import app.databinding.RadioItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class ProvincePickerAdapter extends RecyclerView.Adapter {
    /**
     * If no province has this ID, every row is drawn unchecked; if two provinces share it, both
     * rows appear checked.
     */
    public int selectedId;
    /**
     * Mutable and empty at first; callers fill or replace it, and each tap reads from whichever
     * list is current.
     */
    public List<Province> provinces = new ArrayList<>();

    public final class ProvinceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadioItemBinding binding;

        public ProvinceHolder(RadioItemBinding radioItemBinding) {
            super(radioItemBinding.getRoot());
            this.binding = radioItemBinding;
            radioItemBinding.getRoot().setOnClickListener(this);
        }

        public final void render(Province province) {
            this.binding.titleText.setText(province.getTitle());
            // setChecked is always called, both true and false, so a recycled row never keeps a
            // check from its previous province.
            this.binding.radioButton.setChecked(ProvincePickerAdapter.this.selectedId == province.getId());
        }

        @Override
        public void onClick(View view) {
            if (Intrinsics.areEqual(view, this.binding.getRoot())) {
                ProvincePickerAdapter provincePickerAdapter = ProvincePickerAdapter.this;
                int position = getAdapterPosition();
                // A row that no longer maps to an item (NO_POSITION) leaves the selection
                // unchanged.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                provincePickerAdapter.selectedId = provincePickerAdapter.provinces.get(position).getId();
                // redraw every row so only the new choice is checked
                ProvincePickerAdapter.this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.provinces.size();
    }

    /**
     * Takes the ID to preselect, for example the province the user chose earlier.
     */
    public ProvincePickerAdapter(int i) {
        this.selectedId = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_picker, parent, false);
        // The root is cast before any lookup and also serves as the binding's root view.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Reassigned before each lookup so the exception reports the first absent view.
        int missingId = R.id.rdbProvince;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdbProvince);
        if (radioButton != null) {
            missingId = R.id.txtName;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (titleText != null) {
                RadioItemBinding radioItemBinding = new RadioItemBinding(layout, layout, radioButton, titleText, 1);
                return new ProvinceHolder(radioItemBinding);
            }
        }
        // Reached only when rdbProvince or txtName is missing from item_province_picker.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ProvinceHolder) viewHolder).render(this.provinces.get(i));
    }
}
