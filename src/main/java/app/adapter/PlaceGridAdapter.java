/*
 * Shows places as image cards in a grid and passes a tapped place to an optional listener. Each
 * card is inflated with its image and name views checked by id. Each bind loads the place avatar
 * through Glide at 512 by 512 and sets the title. A click maps the holder's current adapter
 * position back into places.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import com.bumptech.glide.Glide;
import com.valtedor.app.R;
import com.valtedor.app.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class PlaceGridAdapter extends RecyclerView.Adapter {

    public List<Place> places;
    /**
     * May be null; card taps are then ignored.
     */
    public OnPlaceClickListener listener;
    /**
     * Created once and applied to every load, without a transition animation.
     */
    public final RequestOptions options;

    public final class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardItemBinding binding;

        public PlaceViewHolder(CardItemBinding binding) {
            super(binding.getCard());
            this.binding = binding;
            binding.getCard().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Checked first because a holder being removed or awaiting rebind reports -1, and
            // places.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Objects.equals(view, binding.getCard())) {
                if (PlaceGridAdapter.this.listener != null)
                    PlaceGridAdapter.this.listener.onPlaceClick(PlaceGridAdapter.this.places.get(getAdapterPosition()));
            }
        }
    }

    public PlaceGridAdapter() {
        places = new ArrayList<>();
        options = (RequestOptions) RequestOptions.overrideOf(512, 512).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_grid, parent, false);
        // Set before each lookup so the exception names whichever view was absent first: imgPlace,
        // or else txtName.
        int missingId = R.id.imgPlace;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPlace);
        if (image != null) {
            missingId = R.id.txtName;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (titleText != null) {
                // The inflated root must be a CardView, or this cast throws ClassCastException.
                CardView card = (CardView) view;
                return new PlaceViewHolder(new CardItemBinding(card, image, titleText, 4));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeHolder = (PlaceViewHolder)holder;
        Place place = places.get(position);
        // The load is tied to the card view, and the image view is the target on every bind, so a
        // recycled card shows the newly bound place's avatar.
        Glide.with(placeHolder.binding.getCard()).load(place.getAvatar()).apply(options).into(placeHolder.binding.image);
        placeHolder.binding.titleText.setText(place.getTitle());
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public interface OnPlaceClickListener {
        void onPlaceClick(Place place);
    }
}
