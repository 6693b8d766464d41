/*
 * Shows Service entries as checkbox rows and maintains a multiple-choice selection in the
 * selectedServices list given to the constructor. Binding checks a row when that list contains its
 * service. A tap adds the service if it is absent or removes it if present, then rebinds all rows.
 * Membership goes through the list's contains and remove, so it relies on Service equality. The
 * list is stored by reference, so its changes are seen by any other holder of it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.pickerbinding.ItemServicePickerBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.Service;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ServicePickerAdapter extends RecyclerView.Adapter<ServicePickerAdapter.ServicePickerHolder> {
    @NotNull
    public List<Service> selectedServices;
    @NotNull
    public List<Service> services;

    /**
     * The given list is kept, not copied, and clicks modify it in place, so it has to accept add
     * and remove.
     */
    public ServicePickerAdapter(@NotNull List<Service> selectedServices) {
        super();
        this.selectedServices = selectedServices;
        this.services = (List<Service>)new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.services.size();
    }

    @NotNull
    @Override
    public ServicePickerHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_picker, viewGroup, false);
        int missingId = R.id.chbService;
        CheckBox chbService = (CheckBox) ViewBindings.findChildViewById(view, R.id.chbService);
        if (chbService != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            // Here the id for the exception switches to txtName only after that lookup fails;
            // either way the message names the missing view.
            TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
            if (txtName != null) {
                ItemServicePickerBinding binding = new ItemServicePickerBinding(layout, chbService, layout, txtName);
                return new ServicePickerHolder(binding);
            }
            missingId = R.id.txtName;
        }
        String errorMsg = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public void onBindViewHolder(@NotNull ServicePickerHolder holder, int position) {
        // The checkbox state is set on every bind, so a recycled holder never keeps another
        // service's checked state.
        Service service = services.get(position);
        ((CheckBox) holder.binding.checkBox).setChecked(selectedServices.contains(service));
        ((TextView) holder.binding.txtName).setText(service.getTitle());
    }

    public final class ServicePickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public ItemServicePickerBinding binding;

        public ServicePickerHolder(@NotNull ItemServicePickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View view) {
            final int position = this.getAdapterPosition();
            // NO_POSITION occurs for a row being removed, and returning here avoids
            // services.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final Service service = services.get(position);
            if (Intrinsics.areEqual(view, binding.getRoot())) {
                final ServicePickerAdapter adapter = ServicePickerAdapter.this;
                final List list = adapter.selectedServices;
                final Service item = service;
                // Acts as a toggle: starting from {A}, tapping B gives {A, B}, and then tapping A
                // gives {B}.
                if (list.contains(item)) {
                    adapter.selectedServices.remove(item);
                } else {
                    adapter.selectedServices.add(item);
                }

                // Rebinds every row so each checkbox reflects the updated list.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
