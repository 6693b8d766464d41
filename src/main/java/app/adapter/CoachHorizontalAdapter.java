/*
 * Renders Coach entries as compact avatar items, a circular image plus the full name, and passes
 * taps to an optional HorizontalCoachClickListener. The coaches field begins as an immutable empty
 * list and is replaced by assignment. Count, bind and click all read whichever list is current, so
 * the RecyclerView has to be notified after a replacement. A tap resolves the coach by the
 * holder's adapter position and is dropped when there is no position or no listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Coach;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoachHorizontalAdapter extends RecyclerView.Adapter<CoachHorizontalAdapter.CoachHorizontalHolder> {
    /**
     * Starts as Collections.emptyList, which rejects add, so data arrives by assigning a new list
     * rather than adding to this one.
     */
    @NotNull
    public List<Coach> coaches;
    @Nullable
    public CoachHorizontalAdapter.HorizontalCoachClickListener listener;
    @NotNull
    public final RequestOptions options;

    public CoachHorizontalAdapter() {
        super();
        // Avatars are decoded to 256 by 256 with no transition, so a recycled item does not fade
        // from one coach's face to the next.
        RequestOptions options = RequestOptions.overrideOf(256, 256).dontAnimate();
        this.options = options;
        this.coaches = Collections.emptyList();
    }

    @NotNull
    @Override
    public CoachHorizontalAdapter.CoachHorizontalHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coach_hor, viewGroup, false);
        // Tracks the lookup in progress, so the exception names imgCoach if the circular image is
        // missing and txtName otherwise.
        int missingId = R.id.imgCoach;
        CircleImageView imgCoach = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgCoach);
        if (imgCoach != null) {
            missingId = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (txtName != null) {
                AvatarItemBinding binding = new AvatarItemBinding((ConstraintLayout) view, imgCoach, txtName, 2);
                return new CoachHorizontalAdapter.CoachHorizontalHolder(binding);
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull CoachHorizontalAdapter.CoachHorizontalHolder holder, int position) {
        final Coach coach = coaches.get(position);
        // The avatar target is the CircleImageView found at creation, so the loaded picture is
        // drawn cropped to a circle.
        Glide.with(holder.binding.getRoot()).load(coach.getAvatar()).apply(this.options).into(holder.binding.avatar);
        holder.binding.nameText.setText(coach.getFull_name());
    }

    @Override
    public int getItemCount() {
        return this.coaches.size();
    }
    public interface HorizontalCoachClickListener {
        void onCoachClick(@NotNull Coach coach);
    }

    public final class CoachHorizontalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public AvatarItemBinding binding;

        public CoachHorizontalHolder(@NotNull AvatarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            // Returning early on NO_POSITION avoids coaches.get(-1) for taps that land during a
            // removal.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                final CoachHorizontalAdapter adapter = CoachHorizontalAdapter.this;
                final HorizontalCoachClickListener listener = adapter.listener;
                // Without a listener the tap is consumed and nothing happens.
                if (listener != null) {
                    listener.onCoachClick(adapter.coaches.get(this.getAdapterPosition()));
                }
            }
        }
    }
}
