/*
 * Shows events in a grid of cards built from item_event_grid, each with an image and a title.
 * Binding reads the events list at the row's position and loads the image with one shared options
 * object. It then tints the image by membership through a shared saturation matrix. Taps on a card
 * go to the listener with that row's event.
 */
package app.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.CardItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Event;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class EventGridAdapter extends RecyclerView.Adapter {

    public List<Event> events = new ArrayList<Event>();
    public final RequestOptions requestOptions;
    public final ColorMatrix saturationMatrix;
    public EventGridAdapter.OnEventClickListener listener;

    public EventGridAdapter() {
        // Unlike EventAdapter, no placeholder is set here, only the 512 by 512 target size and no
        // fade animation. The options are built once for all binds.
        RequestOptions options = (RequestOptions) RequestOptions.overrideOf(512, 512).dontAnimate();
        this.requestOptions = options;
        // Shared by all rows and rewritten by setSaturation for each bind before a filter is made
        // from it.
        this.saturationMatrix = new ColorMatrix();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_grid, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.imgEvent;
        // missingId tracks the lookup in progress, so the exception names the first absent child.
        ImageView imgEvent = (ImageView) ViewBindings.findChildViewById(view, R.id.imgEvent);
        if (imgEvent != null) {
            missingId = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (txtName != null) {
                // item_event_grid must have a CardView at its root for this cast to succeed.
                CardView card = (CardView) view;
                CardItemBinding binding = new CardItemBinding(card, imgEvent, txtName, 3);
                return new EventGridAdapter.EventGridHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventGridAdapter.EventGridHolder holder = (EventGridAdapter.EventGridHolder) viewHolder;
        Event event = this.events.get(position);
        // Glide ties the load to the card view, and a new into call on a recycled image drops that
        // view's earlier request.
        Glide.with(holder.binding.getCard()).load(event.getAvatar()).apply(this.requestOptions).into(holder.binding.image);
        // events the user is a member of are shown in greyscale
        this.saturationMatrix.setSaturation(event.is_member() ? 0.0F : 1.0F);
        // Applied for members and non-members alike (saturation 0 or 1), so a reused row starts
        // from this event's value, not the last one shown.
        holder.binding.image.setColorFilter(new ColorMatrixColorFilter(this.saturationMatrix));
        holder.binding.titleText.setText(event.getTitle());
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    public final class EventGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardItemBinding binding;

        public EventGridHolder(CardItemBinding binding) {
            super(binding.getCard());
            this.binding = binding;
            binding.getCard().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only the card itself is wired to this holder; with no listener set, the tap does
            // nothing.
            if (Intrinsics.areEqual(view, this.binding.getCard()) && listener != null) {
                listener.onEventClick(events.get(this.getAdapterPosition()));
            }
        }
    }

    public interface OnEventClickListener {
        void onEventClick(Event item);
    }
}
