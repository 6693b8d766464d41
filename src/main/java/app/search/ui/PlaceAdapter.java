/*
 * Presents places as search item rows in a RecyclerView. Binding writes the title to subtitleText
 * and the description to titleText, hides titleText for an empty description, and loads the avatar
 * via Glide using options built lazily once per adapter. A row tap passes the place at that
 * position to listener.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;
import com.valtedor.app.model.search.Place;

import app.databinding.SearchItemBinding;

import java.util.List;

import kotlin.LazyKt;

import com.bumptech.glide.request.RequestOptions;

public final class PlaceAdapter extends RecyclerView.Adapter {
 /**
  * Invoked once, on the first bind, and shared by every row after that.
  */
 public final Lazy avatarOptions = LazyKt.lazy(PlaceAvatarOptions.INSTANCE);
  /**
   * Kotlin's emptyList is read-only, so callers must assign a new list rather than add to this
   * one, then notify RecyclerView.
   */
  public List<Place> places = CollectionsKt.emptyList();

 public OnPlaceClickListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
   PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
    Place place = places.get(position);
    viewHolder.binding.subtitleText.setText(place.getTitle());
    // length() is called directly, so a null description would throw.
    if (place.getDescription().length() > 0) {
      viewHolder.binding.titleText.setText(place.getDescription());
      viewHolder.binding.titleText.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.titleText.setVisibility(View.GONE);
    }
    Glide.with(viewHolder.binding.getRoot().getContext()).load(place.getAvatar()).apply((RequestOptions) avatarOptions.getValue()).into(viewHolder.binding.avatar);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PlaceViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public int getItemCount() {
    return places.size();
  }

  public interface OnPlaceClickListener {
    void onPlaceClick(Place place);
  }

  public final class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public SearchItemBinding binding;

    public PlaceViewHolder(SearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(this);
    }

    public void onClick(View v) {
      // Ignores clicks whose holder has no adapter position, such as during removal.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (v.getId() == binding.getRoot().getId()) {
        if (listener != null) listener.onPlaceClick(places.get(getAdapterPosition()));
      }
    }
  }
}
