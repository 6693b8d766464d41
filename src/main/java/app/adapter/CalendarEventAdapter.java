/*
 * Lists calendar events as avatar-and-title rows and notifies an optional listener when a row is
 * tapped. onCreateViewHolder inflates item_calendar_event into a CalendarEventHolder, and
 * onBindViewHolder calls render with the event at that position. onClick converts the tapped row's
 * adapter position back into an event from the same events list. Callers own both public fields;
 * events starts as an empty mutable ArrayList.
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
import com.valtedor.app.model.Event;

import app.databinding.AvatarItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class CalendarEventAdapter extends RecyclerView.Adapter {
    public List<Event> events = new ArrayList<>();
    /**
     * Optional; with no listener set, taps do nothing.
     */
    public CalendarEventClickListener listener;

    public interface CalendarEventClickListener {
        void onEventClick(Event event);
    }

    public final class CalendarEventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarItemBinding binding;

        public CalendarEventHolder(AvatarItemBinding avatarItemBinding) {
            super(avatarItemBinding.getRoot());
            this.binding = avatarItemBinding;
            // Listening on the root makes the whole row tappable, and onClick checks that the
            // incoming view is that root.
            avatarItemBinding.getRoot().setOnClickListener(this);
        }

        public final void render(Event event) {
            // The avatar loads with the shared options, so it shows the grey placeholder until the
            // image arrives.
            Glide.with(this.binding.getRoot()).load(event.getAvatar()).apply(CalendarEventAdapter.this.requestOptions).into(this.binding.avatar);
            this.binding.nameText.setText(event.getTitle());
        }

        @Override
        public void onClick(View view) {
            CalendarEventClickListener calendarEventClickListener;
            // The position is read once and reused for both the check and the lookup. NO_POSITION
            // means the row no longer maps to an item.
            int position = getAdapterPosition();
            // The listener is captured into a local during the check, so the call below uses the
            // same reference that was tested for null.
            if (position != RecyclerView.NO_POSITION && Intrinsics.areEqual(view, this.binding.getRoot()) && (calendarEventClickListener = CalendarEventAdapter.this.listener) != null) {
                calendarEventClickListener.onEventClick(CalendarEventAdapter.this.events.get(position));
            }
        }
    }

    /**
     * One configuration reused by every row: 512 by 512 target size, grey placeholder, animation
     * disabled.
     */
    public final RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    public CalendarEventAdapter() {
        this.requestOptions = RequestOptions.overrideOf(512, 512).placeholder(R.drawable.placeholder_1x1_grey).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_event, parent, false);
        // Updated before each lookup so the exception message can name the first view that was not
        // found.
        int missingId = R.id.imgAvatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar);
        if (avatar != null) {
            missingId = R.id.txtTitle;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (nameText != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                AvatarItemBinding avatarItemBinding = new AvatarItemBinding(layout, avatar, nameText, 1);
                return new CalendarEventHolder(avatarItemBinding);
            }
        }
        // Only reached if the inflated row lacks imgAvatar or txtTitle.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((CalendarEventHolder) viewHolder).render(this.events.get(i));
    }
}
