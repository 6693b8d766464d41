/*
 * Lists challenges as rows with a round avatar, a title, a step count and a start time, and passes
 * a tapped challenge to an optional listener. onCreateViewHolder inflates the row and looks up its
 * four child views by id, stopping at the first one that is missing. onBindViewHolder fills those
 * views from the challenge at the bound position and loads the avatar through Glide with one
 * shared set of options.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemActiveChallengeBinding;

import com.bumptech.glide.Glide;
import com.valtedor.app.R;
import com.valtedor.app.model.Challenge;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class ChallengeAdapter extends RecyclerView.Adapter {

    public List<Challenge> challenges;
    /**
     * May be null; taps are then ignored.
     */
    public OnChallengeClickListener listener;
    /**
     * Shared by every avatar load: images are sized to 512 by 512 and shown without a transition
     * animation, so a recycled row does not fade from the old picture.
     */
    public final RequestOptions options;

    public final class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemActiveChallengeBinding binding;

        public ChallengeViewHolder(ItemActiveChallengeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (Objects.equals(view, binding.getRoot())) {
                // Read once and compared with NO_POSITION, which a holder reports while its item
                // is being removed or a rebind is pending, so challenges.get is never called with
                // -1.
                int position = getAdapterPosition();
                if (ChallengeAdapter.this.listener != null && position != RecyclerView.NO_POSITION)
                    ChallengeAdapter.this.listener.onChallengeClick(ChallengeAdapter.this.challenges.get(position));
            }
        }
    }

    public ChallengeAdapter() {
        challenges = new ArrayList<>();
        options = (RequestOptions) RequestOptions.overrideOf(512, 512).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_challenge, parent, false);
        // missingId is moved forward before each lookup, so if, say, txtTime is absent the thrown
        // message names txtTime and the remaining lookups are skipped.
        int missingId = R.id.imgAvatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar);
        if (avatar != null) {
            missingId = R.id.txtSteps;
            TextView stepsText = (TextView) ViewBindings.findChildViewById(view, R.id.txtSteps);
            if (stepsText != null) {
                missingId = R.id.txtTime;
                TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                if (timeText != null) {
                    missingId = R.id.txtTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                    if (titleText != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        return new ChallengeViewHolder(new ItemActiveChallengeBinding(layout, avatar, stepsText, timeText, titleText, 0));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChallengeViewHolder challengeHolder = (ChallengeViewHolder)holder;
        Challenge challenge = challenges.get(position);
        Glide.with(challengeHolder.binding.getRoot()).load(challenge.getAvatar()).apply(options).into(challengeHolder.binding.avatar);
        challengeHolder.binding.titleText.setText(challenge.getTitle());
        // The step value is followed by a space and a fixed label.
        challengeHolder.binding.stepsText.setText(challenge.getSteps() + " " + "قدم");
        // A fixed prefix label is placed before the start value exactly as the challenge supplies
        // it.
        challengeHolder.binding.timeText.setText("شروع : " + challenge.getStart_at_p());
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    public interface OnChallengeClickListener {
        void onChallengeClick(Challenge challenge);
    }
}
