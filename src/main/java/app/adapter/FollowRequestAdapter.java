/*
 * Shows follow requests in a RecyclerView, one row per entry in requests, with the requester's
 * full name and avatar, and passes taps on each row's two buttons to a listener.
 * onCreateViewHolder inflates a row binding, the view holder wires both buttons to itself, and
 * onBindViewHolder fills the row from requests at that position. The list and the listener are
 * public fields set by the caller. Nothing in the adapter calls a notify method, so the caller
 * must tell RecyclerView about any edit to requests.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.model.FollowRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import rowbinding.CommentItemBinding;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class FollowRequestAdapter extends RecyclerView.Adapter {

    public List<FollowRequest> requests;

    /**
     * Holds the Glide image options, which FollowRequestAvatarOptions builds on the first getValue
     * call in onBindViewHolder; every later row reuses them.
     */
    public final Lazy avatarOptions;

    /**
     * Null until the caller sets it, and while it is null, clicks are dropped.
     */
    public FollowRequestListener listener;

    public final class FollowRequestViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        public CommentItemBinding binding;

        public FollowRequestViewHolder(CommentItemBinding commentItemBinding) {
            super(commentItemBinding.getRoot());
            binding = commentItemBinding;
            ((Button) commentItemBinding.primaryButton).setOnClickListener(this);
            ((Button) binding.secondaryButton).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row that is being removed or is not yet laid out reports NO_POSITION, and using
            // that value as an index into requests would throw, so the click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The two buttons are checked in separate ifs and matched by view id, so each button
            // reaches its own callback with the request at the tapped position.
            if (view.getId() == ((Button) binding.primaryButton).getId()) {
                if (listener != null) {
                    FollowRequestListener followRequestListener = listener;
                    FollowRequest followRequest = requests.get(getAdapterPosition());
                    followRequestListener.onPrimaryActionClick(followRequest, getAdapterPosition());
                }
            }
            if (view.getId() == ((Button) binding.secondaryButton).getId()) {
                if (listener != null) {
                    FollowRequestListener followRequestListener = listener;
                    FollowRequest followRequest = requests.get(getAdapterPosition());
                    followRequestListener.onSecondaryActionClick(followRequest, getAdapterPosition());
                }
            }
        }
    }

    public interface FollowRequestListener {
        void onSecondaryActionClick(FollowRequest request, int position);

        void onPrimaryActionClick(FollowRequest request, int position);
    }

    public FollowRequestAdapter() {
        requests = new ArrayList();
        avatarOptions = LazyKt.lazy(FollowRequestAvatarOptions.INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CommentItemBinding inflate = CommentItemBinding.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            viewGroup,
            false
        );
        return new FollowRequestViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowRequestViewHolder holder_ = (FollowRequestViewHolder) holder;

        FollowRequest request = requests.get(position);

        ((TextView) holder_.binding.secondText).setText(request.getUser_full_name());

        Glide.with(holder_.binding.getRoot().getContext()).load(request.getAvatar())
            .apply((RequestOptions) avatarOptions.getValue())
            .into((CircleImageView) holder_.binding.imageView);
    }
}
