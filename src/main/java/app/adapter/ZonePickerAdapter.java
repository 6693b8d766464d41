/*
 * Shows zones as a single-choice list of radio rows in a RecyclerView. The only selection state is
 * selectedZoneId. A tap stores the tapped zone's id and rebinds every row, and each bind checks
 * the radio button only when its zone's id equals that value. If no zone has the starting id
 * passed to the constructor, no row is checked until the user taps one.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RadioItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Zone;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ZonePickerAdapter extends RecyclerView.Adapter {

    public List<Zone> zones;

    /**
     * Public, so the caller can read the chosen id. If two zones share an id, both rows show as
     * checked.
     */
    public int selectedZoneId;

    public final class ZoneViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

        public RadioItemBinding binding;

        public ZoneViewHolder(RadioItemBinding radioItemBinding) {
            super(radioItemBinding.getRoot());
            binding = radioItemBinding;
            radioItemBinding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                int position = getAdapterPosition();
                // A row with no adapter position is skipped, since zones.get would throw on
                // NO_POSITION.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedZoneId = zones.get(position).getId();
                // refresh the list so the new selection is shown
                ZonePickerAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public ZonePickerAdapter(int selectedZoneId_) {
        zones = new ArrayList();
        selectedZoneId = selectedZoneId_;
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneViewHolder holder_ = (ZoneViewHolder) holder;

        Zone zone = zones.get(position);

        TextView textView = holder_.binding.titleText;
        textView.setText(zone.getTitle());

        RadioButton radioButton = holder_.binding.radioButton;
        // setChecked runs on every bind with either true or false, so a recycled row never keeps
        // the checked state of the zone it showed before.
        radioButton.setChecked(selectedZoneId == zone.getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zone_picker, viewGroup, false);

        // id names the view being looked up, first rdb_zone and then txt_name, so the exception
        // reports the first one missing from the row layout.
        int id = R.id.rdb_zone;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(constraintLayout, R.id.rdb_zone);

        if (radioButton != null) {
            id = R.id.txt_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_name);

            if (textView != null) {
                RadioItemBinding radioItemBinding = new RadioItemBinding(constraintLayout, constraintLayout, radioButton, textView, 5);

                return new ZoneViewHolder(radioItemBinding);
            }
        }

        String s = "Missing required view with ID: ".concat(
            constraintLayout.getResources().getResourceName(id)
        );
        throw new NullPointerException(s);
    }
}
