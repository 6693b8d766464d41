/*
 * Lists expertise titles, one row per entry of expertises. A constructor flag shows or hides the
 * delete icon for the whole adapter. The list can be swapped through setExpertises, and rows read
 * it on every bind and tap. A tap on a row's root reports the expertise and its position to the
 * listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.MapMarkerBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Expertise;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class ExpertiseAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction and applied once per holder, when the holder is created, not on each
     * bind.
     */
    public final boolean showDelete;
    public List<Expertise> expertises;
    public ExpertiseAdapter.OnExpertiseClickListener listener;

    public ExpertiseAdapter(boolean showDelete) {
        this.showDelete = showDelete;
        this.expertises = new ArrayList<Expertise>();
    }

    /**
     * Stores the caller's list itself, not a copy, and triggers no refresh, so the caller must
     * notify the adapter afterwards.
     */
    public final void setExpertises(List<Expertise> expertises) {
        this.expertises = expertises;
    }

    @Override
    public int getItemCount() {
        return this.expertises.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expertise, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.imgDelete;
        // missingId is moved to each view before its lookup; if txtTitle is missing, the error
        // names txtTitle.
        ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.imgDelete);
        if (imgDelete != null) {
            missingId = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (txtTitle != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                MapMarkerBinding binding = new MapMarkerBinding(root, imgDelete, txtTitle, 1);
                return new ExpertiseAdapter.ExpertiseHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExpertiseAdapter.ExpertiseHolder holder = (ExpertiseAdapter.ExpertiseHolder) viewHolder;
        Expertise expertise = this.expertises.get(position);
        holder.binding.titleText.setText(expertise.getTitle());
    }

    public final class ExpertiseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MapMarkerBinding binding;

        public ExpertiseHolder(MapMarkerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // 0 is View.VISIBLE and 8 is View.GONE, so with showDelete false the icon takes no
            // space in the row.
            binding.imageIcon.setVisibility(showDelete ? 0 : 8);
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only root taps are handled; the current adapter position is sent along with the item
            // so the receiver knows which row it came from.
            if (Intrinsics.areEqual(view, this.binding.getRoot()) && listener != null) {
                listener.onExpertiseClick(expertises.get(this.getAdapterPosition()), this.getAdapterPosition());
            }
        }
    }

    public interface OnExpertiseClickListener {
        void onExpertiseClick(Expertise item, int position);
    }
}
