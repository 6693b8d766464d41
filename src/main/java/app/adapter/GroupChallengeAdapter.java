/*
 * Shows group challenges as rows with an avatar, title, participant count, step count and creation
 * time. A tap on a row is reported to an optional listener with the matching challenge.
 * onCreateViewHolder inflates item_group_challenge and requires six child views before it builds a
 * GroupChallengeHolder. render copies one challenge's fields into those views. The list can be
 * replaced through setChallenges or by assigning the public field; either way, the caller is
 * responsible for notifying the adapter.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Challenge;

import app.databinding.ItemGroupChallengeBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class GroupChallengeAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty mutable list; both getItemCount and onClick read whichever list is
     * current.
     */
    public List<Challenge> challenges = new ArrayList<>();
    public GroupChallengeClickListener listener;

    public interface GroupChallengeClickListener {
        void onChallengeClick(Challenge challenge);
    }

    public final class GroupChallengeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemGroupChallengeBinding binding;

        public GroupChallengeHolder(ItemGroupChallengeBinding itemGroupChallengeBinding) {
            super(itemGroupChallengeBinding.getRoot());
            this.binding = itemGroupChallengeBinding;
            // The root view is the click target, so taps anywhere on the row reach onClick.
            itemGroupChallengeBinding.getRoot().setOnClickListener(this);
        }

        public final void render(Challenge challenge) {
            Glide.with(this.binding.getRoot()).load(challenge.getAvatar()).apply(GroupChallengeAdapter.this.requestOptions).into(this.binding.avatar);
            this.binding.titleText.setText(challenge.getTitle());
            TextView textView = this.binding.membersCountText;
            // Counts are joined with fixed text suffixes, so a challenge with 12 members shows
            // "12" followed by the participants suffix; steps follow the same pattern.
            textView.setText(challenge.getMembers_count() + " شرکت کننده");
            TextView textView2 = this.binding.stepsText;
            textView2.setText(challenge.getSteps() + " قدم");
            // Takes an already formatted time string from the model; no date handling happens
            // here.
            this.binding.timeText.setText(challenge.getCreated_at_human());
        }

        @Override
        public void onClick(View view) {
            GroupChallengeClickListener groupChallengeClickListener;
            // The root-view check runs first, then the position check, then the listener null
            // check. getAdapterPosition is called again for the lookup, so it must still be valid
            // at that point.
            if (Intrinsics.areEqual(view, this.binding.getRoot()) && getAdapterPosition() != RecyclerView.NO_POSITION && (groupChallengeClickListener = GroupChallengeAdapter.this.listener) != null) {
                groupChallengeClickListener.onChallengeClick(GroupChallengeAdapter.this.challenges.get(getAdapterPosition()));
            }
        }
    }

    public final RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return this.challenges.size();
    }

    /**
     * Swaps the backing list reference without any notify call, so visible rows keep old data
     * until the caller triggers a refresh.
     */
    public final void setChallenges(List<Challenge> list) {
        this.challenges = list;
    }

    public GroupChallengeAdapter() {
        // Unlike the other adapters here, no placeholder is set: the image view stays empty until
        // Glide delivers the 512 by 512 image, and no animation is applied.
        this.requestOptions = RequestOptions.overrideOf(512, 512).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_challenge, parent, false);
        // missingId follows each lookup in turn, so a null result from any of the six lookups
        // reports that exact ID.
        int missingId = R.id.imgAvatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar);
        if (avatar != null) {
            missingId = R.id.txtMembersCount;
            TextView membersCountText = (TextView) ViewBindings.findChildViewById(view, R.id.txtMembersCount);
            if (membersCountText != null) {
                missingId = R.id.txtSteps;
                TextView stepsText = (TextView) ViewBindings.findChildViewById(view, R.id.txtSteps);
                if (stepsText != null) {
                    missingId = R.id.txtTime;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                    if (timeText != null) {
                        missingId = R.id.txtTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                        if (titleText != null) {
                            missingId = R.id.view8;
                            // view8 is looked up as a plain View and is required like the others,
                            // so a layout without it also fails creation.
                            View view8 = ViewBindings.findChildViewById(view, R.id.view8);
                            if (view8 != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                ItemGroupChallengeBinding itemGroupChallengeBinding = new ItemGroupChallengeBinding(layout, avatar,
                                        membersCountText, stepsText, timeText, titleText, view8, 0);
                                return new GroupChallengeHolder(itemGroupChallengeBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of imgAvatar, txtMembersCount, txtSteps, txtTime, txtTitle or view8 is
        // absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((GroupChallengeHolder) viewHolder).render(this.challenges.get(i));
    }
}
