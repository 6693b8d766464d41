/*
 * Lists challenges as avatar-and-title rows and forwards taps to an optional listener.
 * onCreateViewHolder inflates item_calendar_challenge and binds its two required views into a
 * CalendarChallengeHolder. render fills a row from the challenge at the bound position. onClick
 * maps a tap back through getAdapterPosition to the challenge in the current challenges list. The
 * challenges and listener fields are public and set directly by callers; the list starts empty.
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

import app.databinding.AvatarItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class CalendarChallengeAdapter extends RecyclerView.Adapter {
    public List<Challenge> challenges = EmptyList.INSTANCE;
    /**
     * May stay null, in which case taps are silently ignored.
     */
    public CalendarChallengeClickListener listener;

    public interface CalendarChallengeClickListener {
        void onChallengeClick(Challenge challenge);
    }

    public final class CalendarChallengeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarItemBinding binding;

        public CalendarChallengeHolder(AvatarItemBinding avatarItemBinding) {
            super(avatarItemBinding.getRoot());
            this.binding = avatarItemBinding;
            // The holder registers itself on the whole row, so onClick receives the root view and
            // compares against it.
            avatarItemBinding.getRoot().setOnClickListener(this);
        }

        public final void render(Challenge challenge) {
            // Glide is scoped to the row's root view and loads the avatar into the circular image
            // using the adapter's shared options.
            Glide.with(this.binding.getRoot()).load(challenge.getAvatar()).apply(CalendarChallengeAdapter.this.requestOptions).into(this.binding.avatar);
            this.binding.nameText.setText(challenge.getTitle());
        }

        @Override
        public void onClick(View view) {
            CalendarChallengeClickListener calendarChallengeClickListener;
            // NO_POSITION (-1) is returned while the row is being removed or the data was just
            // invalidated; indexing the list with it would throw, so such taps are dropped.
            int position = getAdapterPosition();
            // All three checks must hold: a valid position, the click coming from the row root,
            // and a non-null listener. The listener is read once into a local inside the
            // condition.
            if (position != RecyclerView.NO_POSITION && Intrinsics.areEqual(view, this.binding.getRoot()) && (calendarChallengeClickListener = CalendarChallengeAdapter.this.listener) != null) {
                calendarChallengeClickListener.onChallengeClick(CalendarChallengeAdapter.this.challenges.get(position));
            }
        }
    }

    /**
     * Built once in the constructor: 512 by 512 override, grey placeholder while loading, no
     * animation.
     */
    public final RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return this.challenges.size();
    }

    public CalendarChallengeAdapter() {
        this.requestOptions = RequestOptions.overrideOf(512, 512).placeholder(R.drawable.placeholder_1x1_grey).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_challenge, parent,
                false);
        // Tracks the ID currently being looked up so a failed lookup reports that ID in the
        // exception below.
        int missingId = R.id.imgAvatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar);
        if (avatar != null) {
            missingId = R.id.txtTitle;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (nameText != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                AvatarItemBinding avatarItemBinding = new AvatarItemBinding(layout, avatar, nameText, 0);
                return new CalendarChallengeHolder(avatarItemBinding);
            }
        }
        // Thrown only when imgAvatar or txtTitle is missing from the inflated layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((CalendarChallengeHolder) viewHolder).render(this.challenges.get(i));
    }
}
