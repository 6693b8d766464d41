/*
 * Single-choice list of report reasons, each drawn as a radio row, with the chosen reason stored
 * by ID in selectedId. render checks the row whose reason ID equals selectedId. onClick writes the
 * tapped reason's ID into selectedId and redraws every row. There is no constructor argument, so
 * selectedId starts at the int default 0, and the reasons list starts empty until a caller assigns
 * it.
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
import com.valtedor.app.model.ReportReason;

import app.databinding.RadioItemBinding;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class ReportReasonAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so a reason whose ID is 0 appears checked before any tap; otherwise no row is
     * checked until the user picks one.
     */
    public int selectedId;
    public List<ReportReason> reasons = EmptyList.INSTANCE;

    public final class ReasonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadioItemBinding binding;

        public ReasonHolder(RadioItemBinding radioItemBinding) {
            super(radioItemBinding.getRoot());
            this.binding = radioItemBinding;
            radioItemBinding.getRoot().setOnClickListener(this);
        }

        public final void render(ReportReason reportReason) {
            this.binding.titleText.setText(reportReason.getTitle());
            // Both outcomes are written explicitly, so a recycled row that was checked is cleared
            // when it shows a different reason.
            this.binding.radioButton.setChecked(ReportReasonAdapter.this.selectedId == reportReason.getId());
        }

        @Override
        public void onClick(View view) {
            // Unlike the picker above, the position check comes before the view check; either way,
            // a stale row cannot change the selection.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, this.binding.getRoot())) {
                ReportReasonAdapter reportReasonAdapter = ReportReasonAdapter.this;
                // The list is indexed again with the current adapter position, which was just
                // checked to be valid.
                reportReasonAdapter.selectedId = reportReasonAdapter.reasons.get(getAdapterPosition()).getId();
                // redraw every row so only the new choice is checked
                ReportReasonAdapter.this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, parent, false);
        // Used twice in the binding below, as its root and as a second layout reference.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Follows each lookup so the failure message names the missing ID.
        int missingId = R.id.rdbReason;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rdbReason);
        if (radioButton != null) {
            missingId = R.id.txtTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (titleText != null) {
                RadioItemBinding radioItemBinding = new RadioItemBinding(layout, layout, radioButton, titleText, 2);
                return new ReasonHolder(radioItemBinding);
            }
        }
        // Thrown when rdbReason or txtTitle is absent from item_report_reason.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ReasonHolder) viewHolder).render(this.reasons.get(i));
    }
}
