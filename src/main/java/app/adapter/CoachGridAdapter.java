/*
 * Lays out Coach entries as cards, each with an avatar loaded through Glide and the coach's full
 * name, and reports taps to an optional CoachClickListener. The coaches list starts as an empty
 * mutable list and is read by count, bind and click. Whoever fills or replaces it must keep it
 * aligned with what the RecyclerView has been told. Clicks are dropped when no listener is set or
 * the holder has no adapter position, so the listener receives only a coach from the current list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Coach;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoachGridAdapter extends RecyclerView.Adapter<CoachGridAdapter.CoachGridHolder> {
    /**
     * Optional receiver of card taps; while it is null, taps are ignored without error.
     */
    @Nullable
    public CoachGridAdapter.CoachClickListener listener;
    @NotNull
    public final RequestOptions options;
    @NotNull
    public List<Coach> coaches;

    public CoachGridAdapter() {
        super();
        // Avatars are decoded to 512 by 512 with no transition, and these options are applied on
        // every bind.
        RequestOptions options = RequestOptions.overrideOf(512, 512).dontAnimate();
        this.options = options;
        this.coaches = (List<Coach>)new ArrayList();
    }

    @NotNull
    @Override
    public CoachGridAdapter.CoachGridHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coach_grid, viewGroup, false);
        // Holds the id currently being looked up, so the exception text names imgCoach when the
        // image is absent and txtName when only the name is.
        int missingId = R.id.imgCoach;
        ImageView imgCoach = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCoach);
        if (imgCoach != null) {
            missingId = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (txtName != null) {
                CardItemBinding binding = new CardItemBinding((CardView) view, imgCoach, txtName, 1);
                return new CoachGridAdapter.CoachGridHolder(binding);
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull CoachGridAdapter.CoachGridHolder holder, int position) {
        Coach coach = coaches.get(position);
        // Glide is scoped to the card view, and a new load into the same ImageView on rebind
        // replaces the earlier request for that view.
        Glide.with(holder.binding.getCard()).load(coach.getAvatar()).apply(this.options).into(holder.binding.image);
        holder.binding.titleText.setText(coach.getFull_name());
    }

    @Override
    public int getItemCount() {
        return this.coaches.size();
    }
    public interface CoachClickListener {
        void onCoachClick(@NotNull Coach coach);
    }

    public final class CoachGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public CardItemBinding binding;

        public CoachGridHolder(@NotNull CardItemBinding binding) {
            super(binding.getCard());
            this.binding = binding;
            binding.getCard().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            // Guards against a tap on a row being removed, when getAdapterPosition returns
            // NO_POSITION and coaches.get would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, binding.getCard())) {
                final CoachGridAdapter adapter = CoachGridAdapter.this;
                final CoachClickListener listener = adapter.listener;
                if (listener != null) {
                    // The position is read at click time, so the listener gets the coach now at
                    // that row even after earlier inserts or removals.
                    listener.onCoachClick(adapter.coaches.get(this.getAdapterPosition()));
                }
            }
        }
    }
}
