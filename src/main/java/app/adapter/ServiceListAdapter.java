/*
 * Shows a read-only list of Service entries, each row an icon loaded by Glide and the service
 * title, with no click handling. The list starts empty and is replaced through setServices.
 * getItemCount and onBindViewHolder both read the current list, so a replacement appears on screen
 * once the RecyclerView is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MapMarkerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Service;

import java.util.Collections;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;

public final class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceItemHolder> {
    @NotNull
    public final RequestOptions glideOptions;
    @NotNull
    public List<Service> services;

    public ServiceListAdapter() {
        super();
        // Every bind decodes the icon to 512 by 512 and skips Glide's transition.
        this.glideOptions = ((RequestOptions)new RequestOptions().override(512, 512)).dontAnimate();
        // Immutable and empty, so the count stays 0 until setServices is called.
        this.services = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.services.size();
    }

    public final void setServices(@NotNull List<Service> services) {
        // Swaps the reference without notifying the RecyclerView.
        this.services = services;
    }

    @NotNull
    @Override
    public ServiceListAdapter.ServiceItemHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service, viewGroup, false);
        // Holds the id being looked up, so the exception reports imgIcon, or txtTitle if the icon
        // exists.
        int missingId = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (imgIcon != null) {
            missingId = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
            if (txtTitle != null) {
                // The item_service views are wrapped in MapMarkerBinding, and onBindViewHolder
                // reads its imageIcon and titleText fields.
                MapMarkerBinding binding = new MapMarkerBinding((ConstraintLayout) view, imgIcon, txtTitle, 3);
                return new ServiceListAdapter.ServiceItemHolder(binding);
            }
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull ServiceListAdapter.ServiceItemHolder holder, int position) {
        Service service = services.get(position);
        Glide.with(holder.binding.getRoot()).load(service.getIcon()).apply(this.glideOptions).into(holder.binding.imageIcon);
        holder.binding.titleText.setText(service.getTitle());
    }

    public final class ServiceItemHolder extends RecyclerView.ViewHolder {
        @NotNull
        public MapMarkerBinding binding;

        public ServiceItemHolder(@NotNull MapMarkerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
