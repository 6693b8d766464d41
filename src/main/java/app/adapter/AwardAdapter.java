/*
 * Displays awards as RecyclerView rows, one row per entry in the public awards list, which callers
 * assign directly. The adapter itself never calls a notify method. onCreateViewHolder inflates the
 * row layout, resolves each required child view and wraps them in a binding held by an
 * AwardHolder. onBindViewHolder then hands the award at that position to render, which picks
 * between a winner view and an icon-only view. Every image load reuses the one RequestOptions
 * built in the constructor.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.Award;

import app.databinding.ItemAwardBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.collections.EmptyList;
import android.view.LayoutInflater;

public final class AwardAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty immutable list so getItemCount returns 0 before data arrives; rows are
     * read by index at bind time, so a caller that swaps this list must also trigger a notify call
     * for rows to refresh.
     */
    public List<Award> awards = EmptyList.INSTANCE;

    public final class AwardHolder extends RecyclerView.ViewHolder {
        public ItemAwardBinding binding;

        public AwardHolder(ItemAwardBinding itemAwardBinding) {
            super(itemAwardBinding.getRoot());
            this.binding = itemAwardBinding;
        }

        /**
         * Two outcomes. With a winner name, the name and the winner's avatar are shown. Without
         * one, the award icon is loaded and the name view is hidden.
         */
        public final void render(Award award) {
            // 0 is View.VISIBLE and 8 is View.GONE; one setVisibility call after the branch covers
            // both cases, so a recycled row never keeps the previous award's visibility.
            int i = 0;
            if (award.getWinner_fullname() != null) {
                this.binding.winnerNameText.setText(award.getWinner_fullname());
                Glide.with(this.binding.image).load(award.getWinner_avatar()).apply(AwardAdapter.this.requestOptions).into(this.binding.image);
            } else {
                Glide.with(this.binding.image).load(award.getIcon()).apply(AwardAdapter.this.requestOptions).into(this.binding.image);
                i = 8;
            }
            this.binding.winnerNameText.setVisibility(i);
            this.binding.titleText.setText(award.getTitle());
            TextView textView = this.binding.coinText;
            // The coin count is concatenated with a fixed text suffix, so a coin value of 50 shows
            // as "50" followed by that suffix.
            textView.setText(award.getCoin() + " امتیاز");
        }
    }

    /**
     * Shared by all holders: images are resized to 512 by 512, show the user placeholder while
     * loading and are drawn without animation.
     */
    public final RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return this.awards.size();
    }

    public AwardAdapter() {
        this.requestOptions = new RequestOptions().override(512, 512).placeholder(R.drawable.ic_user_placeholder).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_award, parent, false);
        // missingId is reassigned just before each lookup, so when a lookup returns null the
        // exception below names the first absent ID rather than a later one.
        int missingId = R.id.imgIcon;
        CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (image != null) {
            missingId = R.id.txtCoin;
            TextView coinText = (TextView) ViewBindings.findChildViewById(view, R.id.txtCoin);
            if (coinText != null) {
                missingId = R.id.txtTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                if (titleText != null) {
                    missingId = R.id.txtWinnerName;
                    TextView winnerNameText = (TextView) ViewBindings.findChildViewById(view, R.id.txtWinnerName);
                    if (winnerNameText != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ItemAwardBinding itemAwardBinding = new ItemAwardBinding(layout, image, coinText, titleText, winnerNameText, 1);
                        return new AwardHolder(itemAwardBinding);
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout; creation
        // fails here instead of returning a holder with null views.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((AwardHolder) viewHolder).render(this.awards.get(i));
    }
}
