/*
 * Offers a single-choice list of Sport entries as radio rows and remembers the choice as a
 * position in the list. Binding checks the radio of the row whose adapter position equals
 * selectedPosition. A tap stores that row's position and rebinds all rows, so only one stays
 * checked. The selection is an index, not a sport, so after the list changes it points at
 * whichever sport now occupies that index.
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
import com.valtedor.app.model.Sport;

import java.util.Collections;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SportPickerAdapter extends RecyclerView.Adapter<SportPickerAdapter.SportHolder> {
    /**
     * Defaults to 0, so the first sport shows as checked before any tap; a value at or beyond
     * sports.size checks no row.
     */
    public int selectedPosition;
    @NotNull
    public List<Sport> sports = Collections.emptyList();

    @Override
    public int getItemCount() {
        return this.sports.size();
    }

    @NotNull
    @Override
    public SportHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sport_picker, viewGroup, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Names the lookup in progress, so the exception reports rdbSport, or txtTitle if the
        // radio was found.
        int missingId = R.id.rdbSport;
        RadioButton rdbSport = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdbSport);
        if (rdbSport != null) {
            missingId = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (txtTitle != null) {
                RadioItemBinding binding = new RadioItemBinding(layout, layout, rdbSport, txtTitle, 3);
                return new SportHolder(binding);
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull SportHolder holder, int position) {
         Sport sport = sports.get(position);
        holder.binding.titleText.setText(sport.getSport());
        // Compares the holder's adapter position, not the sport; with selectedPosition 2, only the
        // third row is checked.
        holder.binding.radioButton.setChecked(holder.getAdapterPosition() == this.selectedPosition);
    }

    public final class SportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public RadioItemBinding binding;

        public SportHolder(@NotNull RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            // Skips taps on a row being removed, whose NO_POSITION would otherwise become the
            // selected position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                final SportPickerAdapter adapter = SportPickerAdapter.this;
                adapter.selectedPosition = this.getAdapterPosition();
                // A full rebind clears the check on the previously selected row.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
