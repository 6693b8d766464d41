/*
 * Shows a list of Event items in a RecyclerView, one card per event with a Glide-loaded avatar, a
 * title, a member count, a step count and a time text. onCreateViewHolder inflates the card and
 * checks that each required child view exists before wrapping them in a binding. onBindViewHolder
 * hands the event at that position to the holder's bind. The events list and the click listener
 * are public fields that are read at bind and click time, so either can be replaced after
 * construction.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMyEventBinding;

import com.bumptech.glide.Glide;

import com.valtedor.app.R;
import com.valtedor.app.model.Event;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class EventListAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount, onBindViewHolder and click handling. Assigning a new list
     * does not notify the RecyclerView, so callers have to do that themselves.
     */
    public List<Event> events;
    /**
     * Built once in the constructor and applied to every avatar load, so all holders share the
     * same 512 by 512 override and no-animation setting.
     */
    public final RequestOptions options;
    /**
     * May stay null, in which case card clicks are ignored.
     */
    public EventListAdapter.EventClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventListAdapter.EventViewHolder eventViewHolder = (EventListAdapter.EventViewHolder) holder;
        Event event = this.events.get(position);
        eventViewHolder.bind(event);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_event, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.imgAvatar;
        CircleImageView imgAvatar = (CircleImageView) ViewBindings.findChildViewById(itemView, R.id.imgAvatar);
        // Each lookup runs only if the previous one succeeded, so the first missing view ends the
        // chain and missingId still names it for the exception below.
        if (imgAvatar != null) {
            missingId = R.id.txtMembersCount;
            TextView txtMembersCount = (TextView) ViewBindings.findChildViewById(itemView, R.id.txtMembersCount);
            if (txtMembersCount != null) {
                missingId = R.id.txtSteps;
                TextView txtSteps = (TextView) ViewBindings.findChildViewById(itemView, R.id.txtSteps);
                if (txtSteps != null) {
                    missingId = R.id.txtTime;
                    TextView txtTime = (TextView) ViewBindings.findChildViewById(itemView, R.id.txtTime);
                    if (txtTime != null) {
                        missingId = R.id.txtTitle;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.txtTitle);
                        if (txtTitle != null) {
                            missingId = R.id.view8;
                            View view8 = ViewBindings.findChildViewById(itemView, R.id.view8);
                            if (view8 != null) {
                                // The cast relies on the inflated layout having a ConstraintLayout
                                // root.
                                ConstraintLayout layout = (ConstraintLayout) itemView;
                                ItemMyEventBinding binding = new ItemMyEventBinding(layout, imgAvatar, txtMembersCount, txtSteps, txtTime, txtTitle, view8, 1);
                                return new EventListAdapter.EventViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    public EventListAdapter() {
        BaseRequestOptions baseOptions = RequestOptions.overrideOf(512, 512).dontAnimate();
        this.options = (RequestOptions) baseOptions;
        this.events = new ArrayList<>();
    }

    public interface EventClickListener {
        void onEventClick(Event event);
    }

    /**
     * An inner, non-static class, so it can read the adapter's current events, options and
     * listener each time it binds or is clicked.
     */
    public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemMyEventBinding binding;

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer tied to an adapter item, for example while
            // it is being removed, so there is no event to report.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Intrinsics.areEqual(view, this.binding.getRoot())) {
                EventListAdapter.EventClickListener clickListener = EventListAdapter.this.listener;
                if (clickListener != null) {
                    // Looks up the event by the current adapter position rather than one saved at
                    // bind time, so the right event is reported after items move.
                    clickListener.onEventClick(EventListAdapter.this.events.get(this.getAdapterPosition()));
                }
            }

        }

        public final void bind(Event event) {
            // Glide is scoped to the root view, so the request follows that view's lifecycle.
            // Loading into a recycled image view replaces its previous request.
            Glide.with(this.binding.getRoot()).load(event.getAvatar()).apply(EventListAdapter.this.options).into(this.binding.imgAvatar);
            this.binding.txtTitle.setText(event.getTitle());
            // The count is joined with a fixed suffix written in this code rather than taken from
            // a string resource.
            this.binding.txtMembersCount.setText(event.getMembers_count() + " شرکت کننده");
            this.binding.txtSteps.setText(event.getSteps() + " قدم");
            this.binding.txtTime.setText(event.getCreated_at_human());
        }

        public EventViewHolder(ItemMyEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole card is the click target, which is why onClick compares the clicked view
            // against the root.
            this.binding.getRoot().setOnClickListener(this);
        }
    }
}
