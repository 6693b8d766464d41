/*
 * Single-choice route list in which the selection is a row position kept in selectedIndex, not an
 * ID. render shows each route's title in its own color, its coin count and a checkbox that is
 * checked only for the selected position. A tap on a row moves selectedIndex to that row and
 * redraws the list. getSelectedRoute reads the route at that index from the current list.
 * selectedIndex starts at 0, so the first route counts as selected before any tap.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;
import com.valtedor.app.model.Route;

import app.databinding.CheckItemBinding;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class RouteAdapter extends RecyclerView.Adapter {
    /**
     * A position into routes; it is not adjusted when the list is replaced, so after a swap it
     * points to whichever route now sits at that index.
     */
    public int selectedIndex;
    public List<Route> routes = EmptyList.INSTANCE;

    public final class RouteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckItemBinding binding;

        public RouteHolder(CheckItemBinding checkItemBinding) {
            super(checkItemBinding.getRoot());
            this.binding = checkItemBinding;
            checkItemBinding.getRoot().setOnClickListener(this);
        }

        public final void render(Route route) {
            this.binding.subtitleText.setText(route.getTitle());
            // Color.parseColor accepts strings such as "#FF0000" and throws
            // IllegalArgumentException for anything it cannot parse, which would fail the bind.
            this.binding.subtitleText.setTextColor(Color.parseColor(route.getColor()));
            TextView textView = this.binding.titleText;
            // The coin count is wrapped in parentheses with a fixed suffix, so 30 coins renders as
            // "(30" plus the suffix and a closing ")".
            textView.setText("(" + route.getCoins() + " امتیاز)");
            // The checkbox compares the holder's own adapter position with selectedIndex, so
            // exactly one visible row is checked when the index is within range.
            this.binding.checkBox.setChecked(getAdapterPosition() == RouteAdapter.this.selectedIndex);
        }

        @Override
        public void onClick(View view) {
            if (Intrinsics.areEqual(view, this.binding.getRoot())) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Stores the position directly; the route object is looked up only when
                // getSelectedRoute is called.
                RouteAdapter.this.selectedIndex = position;
                // redraw every row so only the new choice is checked
                RouteAdapter.this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.routes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        // missingId is reassigned before each lookup so the exception below names the first view
        // that was not found.
        int missingId = R.id.chbRoute;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.chbRoute);
        if (checkBox != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.txtRouteScore;
            TextView routeScoreText = (TextView) ViewBindings.findChildViewById(view, R.id.txtRouteScore);
            if (routeScoreText != null) {
                missingId = R.id.txtTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                if (titleText != null) {
                    CheckItemBinding checkItemBinding = new CheckItemBinding(layout, checkBox, layout, routeScoreText, titleText, 1);
                    return new RouteHolder(checkItemBinding);
                }
            }
        }
        // Reached if chbRoute, txtRouteScore or txtTitle is missing from item_route.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RouteHolder) viewHolder).render(this.routes.get(i));
    }

    /**
     * Returns the route at selectedIndex from the current list; with an empty list, or an index
     * past the end, List.get throws IndexOutOfBoundsException.
     */
    public final Route getSelectedRoute() {
        return this.routes.get(this.selectedIndex);
    }
}
