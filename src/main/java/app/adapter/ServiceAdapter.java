/*
 * Shows the Service entries as icon-and-title items followed by one trailing item for adding a
 * service, using two view types. getItemViewType maps the index equal to services.size to the add
 * type and every other index to the service type. onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills only service rows, leaving the add row as inflated. A tap on the add
 * row goes to the optional AddServiceClickListener, while service rows have no click handling.
 * setServices swaps the list reference that count, type and bind all read.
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

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the two values only need to differ.
     */
    public final int viewTypeAddService = 11;
    public final int viewTypeService = 10;
    @NotNull
    public final RequestOptions iconOptions;
    @NotNull
    public List<Service> services;
    @Nullable
    public AddServiceClickListener listener;

    public ServiceAdapter() {
        super();
        // Service icons are decoded to 512 by 512 without a transition on each bind.
        this.iconOptions = ((RequestOptions)new RequestOptions().override(512, 512)).dontAnimate();
        this.services = (List<Service>)new ArrayList();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the add type, including an unexpected one, gets a ServiceHolder
        // from an inflated MapMarkerBinding.
        if (n == viewTypeService) {
            MapMarkerBinding itemBinding = MapMarkerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            viewHolder = (RecyclerView.ViewHolder)(new ServiceAdapter.ServiceHolder(itemBinding));
        } else if (n == viewTypeAddService) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_add, viewGroup, false);

            // Names the view being looked up, so the exception reports imgIcon, or txtTitle if the
            // icon was found.
            int missingId = R.id.imgIcon;
            ImageView imgIcon = (ImageView)ViewBindings.findChildViewById(view, missingId);
            if (imgIcon != null) {
                missingId = R.id.txtTitle;
                TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (txtTitle != null) {
                    // The add row wraps item_service_add's own views in the same MapMarkerBinding
                    // type, so AddServiceHolder exposes the same binding fields as service rows.
                    MapMarkerBinding binding = new MapMarkerBinding((ConstraintLayout) view, imgIcon, txtTitle, 2);
                    viewHolder = (RecyclerView.ViewHolder)(new ServiceAdapter.AddServiceHolder(binding));
                    return viewHolder;
                }
            }

            String errorMsg = new StringBuilder().append( "Missing required view with ID: ").append(view.getResources().getResourceName(missingId)).toString();
            throw new NullPointerException(errorMsg);
        } else {
            MapMarkerBinding itemBinding = MapMarkerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            viewHolder = (RecyclerView.ViewHolder)(new ServiceAdapter.ServiceHolder(itemBinding));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Checked by view type before indexing, so the add row at position services.size is never
        // looked up in services, where it would be out of range.
        if (this.getItemViewType(position) == viewTypeService) {
            final ServiceAdapter.ServiceHolder serviceHolder = (ServiceAdapter.ServiceHolder)holder;
            Service service = services.get(position);
            Glide.with(serviceHolder.binding.getRoot()).load(service.getIcon()).apply(this.iconOptions).into(serviceHolder.binding.imageIcon);
            serviceHolder.binding.titleText.setText(service.getTitle());
        }

    }

    // one extra item at the end for adding a service
    @Override
    public int getItemCount() {
        // With an empty services list the count is 1, so the add row still appears on its own.
        return this.services.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with two services, positions 0 and 1 return viewTypeService (10) and position 2
        // returns viewTypeAddService (11).
        return position == this.services.size() ? viewTypeAddService : viewTypeService;
    }

    public final void setServices(@NotNull List<Service> services) {
        // Nothing notifies the RecyclerView here; because the count and view types derive from
        // this list, the change shows only after a notify call.
        this.services = services;
    }

    public interface AddServiceClickListener {
        void onAddServiceClick();
    }

    public final class AddServiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public MapMarkerBinding binding;

        public AddServiceHolder(@NotNull MapMarkerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            // The add row carries no data, so no position lookup is needed; with no listener set
            // the tap does nothing.
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                final ServiceAdapter adapter = ServiceAdapter.this;
                final AddServiceClickListener listener = adapter.listener;
                if (listener != null) {
                    listener.onAddServiceClick();
                }
            }
        }
    }

    public final class ServiceHolder extends RecyclerView.ViewHolder {
        @NotNull
        public MapMarkerBinding binding;

        public ServiceHolder(@NotNull MapMarkerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
