/*
 * Shows places as card rows with an image and a name, and reports taps to an optional listener.
 * onCreateViewHolder inflates item_place_hor, whose root must be a CardView, and binds its image
 * and name views into a PlaceHolder. render loads the place's avatar and title. onClick turns the
 * tapped card's adapter position back into a Place from the places list. The places and listener
 * fields are public and assigned by callers; places starts as an empty immutable list.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Place;

import app.databinding.CardItemBinding;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class PlaceAdapter extends RecyclerView.Adapter {
    public List<Place> places = EmptyList.INSTANCE;
    /**
     * Null until a caller sets it; taps are ignored while it is null.
     */
    public PlaceClickListener listener;

    public final class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardItemBinding binding;

        public PlaceHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.getCard());
            this.binding = cardItemBinding;
            // The card is both the holder's item view and the click target, which is why onClick
            // compares the tapped view with getCard.
            cardItemBinding.getCard().setOnClickListener(this);
        }

        public final void render(Place place) {
            // Glide is tied to the card view, and the shared options size the image to 512 by 512
            // with a grey placeholder.
            Glide.with(this.binding.getCard()).load(place.getAvatar()).apply(PlaceAdapter.this.requestOptions).into(this.binding.image);
            this.binding.titleText.setText(place.getTitle());
        }

        @Override
        public void onClick(View view) {
            PlaceClickListener placeClickListener;
            // The position is read once; a NO_POSITION value (-1) would index outside the list, so
            // the tap is discarded in that case.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && Intrinsics.areEqual(view, this.binding.getCard()) && (placeClickListener = PlaceAdapter.this.listener) != null) {
                placeClickListener.onPlaceClick(PlaceAdapter.this.places.get(position));
            }
        }
    }

    public final RequestOptions requestOptions;

    public interface PlaceClickListener {
        void onPlaceClick(Place place);
    }

    @Override
    public int getItemCount() {
        return this.places.size();
    }

    public PlaceAdapter() {
        this.requestOptions = RequestOptions.overrideOf(512, 512).placeholder(R.drawable.placeholder_1x1_grey).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_hor, parent, false);
        // Holds the ID being looked up so the failure message below names the view that is
        // actually missing.
        int missingId = R.id.imgPlace;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPlace);
        if (image != null) {
            missingId = R.id.txtName;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (titleText != null) {
                // The inflated root is cast to CardView, so this layout's root must be a CardView
                // or the cast throws.
                CardView card = (CardView) view;
                CardItemBinding cardItemBinding = new CardItemBinding(card, image, titleText, 5);
                return new PlaceHolder(cardItemBinding);
            }
        }
        // Thrown only if imgPlace or txtName cannot be found in the inflated card.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((PlaceHolder) viewHolder).render(this.places.get(i));
    }
}
