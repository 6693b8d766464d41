/*
 * Lists Location search results as rows with an icon, the location's display name and a divider,
 * and hands a tapped Location to an optional LocationSelectListener. The locations list is a
 * public mutable field read by count, bind and click. Callers fill or replace it and then notify
 * the RecyclerView. Each bind sets divider visibility from the holder's position relative to the
 * list size, and each click resolves the location by the holder's current adapter position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemSearchLocationBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Location;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
    /**
     * Created with the adapter, so getItemCount returns 0 rather than failing before any results
     * arrive.
     */
    @NotNull
    public List<Location> locations = (List<Location>)new ArrayList();
    @Nullable
    public LocationAdapter.LocationSelectListener listener;

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    @NotNull
    @Override
    public LocationAdapter.LocationHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_location, viewGroup, false);
        // Updated before each lookup, so the exception below names the first missing child in the
        // order cnsContent, imageView, txtName, vDivider.
        int missingId = R.id.cnsContent;
        ConstraintLayout cnsContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cnsContent);
        if (cnsContent != null) {
            missingId = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.txtName;
                TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
                if (txtName != null) {
                    missingId = R.id.vDivider;
                    View vDivider = ViewBindings.findChildViewById(view, R.id.vDivider);
                    if (vDivider != null) {
                        ItemSearchLocationBinding binding = new ItemSearchLocationBinding((ConstraintLayout) view, cnsContent, imageView, txtName, vDivider);
                        return new LocationAdapter.LocationHolder(binding);
                    }
                }
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull LocationAdapter.LocationHolder holder, int position) {
        // The divider check reads getAdapterPosition rather than the position argument. With three
        // locations only the row at index 2 hides it, and with a single location that one row
        // hides it.
        Location location = locations.get(position);
        // the divider is hidden below the last entry
        ((View) holder.binding.vDivider).setVisibility(holder.getAdapterPosition() == this.locations.size() - 1 ? View.GONE : View.VISIBLE);
        ((TextView) holder.binding.txtName).setText(location.getDisplay_name());
    }

    public interface LocationSelectListener {
        void onLocationSelected(@NotNull Location location);
    }

    public final class LocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public ItemSearchLocationBinding binding;

        public LocationHolder(@NotNull ItemSearchLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Compares view ids rather than references; the listener is attached only to the root,
            // so a tap on the row passes this check.
            if (v.getId() == binding.getRoot().getId()) {
                final LocationAdapter adapter = LocationAdapter.this;
                final LocationSelectListener listener = adapter.listener;
                if (listener != null) {
                    // getAdapterPosition is read again after the guard, and the list entry at that
                    // index is what the listener receives.
                    listener.onLocationSelected(adapter.locations.get(getAdapterPosition()));
                }
            }
        }
    }
}
