/*
 * Shows comments in a RecyclerView, one row per entry of the comments list, with the commenter's
 * name, time, text and avatar. onCreateViewHolder inflates a row and wraps its child views in a
 * binding, and throws an exception if any expected child is absent. onBindViewHolder then fills
 * that binding from the comment at the row's position. Each holder routes taps on its more-info
 * icon to the adapter's listener. The adapter never calls a notify method itself, so code that
 * changes comments must notify it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.CommentItemBinding;
import app.common.CredentialStore2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;
import com.valtedor.app.model.CommentData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class CommentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Created on first bind and then shared by every row, since AvatarPlaceholderOptions builds a
     * new options object on each invoke.
     */
    public final Lazy placeholderOptions;
    public final Lazy imageLoader;
    /**
     * Public and read on every bind and click, so positions handed out by RecyclerView must stay
     * valid indexes into it.
     */
    public List<CommentData> comments;
    /**
     * May stay null; taps are then ignored.
     */
    public CommentAdapter.OnCommentClickListener listener;

    public CommentAdapter(Context context) {
        this.context = context;
        this.placeholderOptions = LazyKt.lazy(AvatarPlaceholderOptions.INSTANCE);
        this.imageLoader = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new CredentialStore2(CommentAdapter.this.context);
            }
        });
        this.comments = new ArrayList<CommentData>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.imgMoreInfo;
        // Lookups run in order and stop at the first null, so the exception names only the first
        // missing view; e.g. if txtComment is absent, missingId was just set to its id.
        ImageView imgMoreInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMoreInfo);
        if (imgMoreInfo != null) {
            missingId = R.id.imgUserPic;
            CircleImageView imgUserPic = (CircleImageView) ViewBindings.findChildViewById(view, R.id.imgUserPic);
            if (imgUserPic != null) {
                missingId = R.id.txtComment;
                TextView txtComment = (TextView) ViewBindings.findChildViewById(view, R.id.txtComment);
                if (txtComment != null) {
                    missingId = R.id.txtName;
                    TextView txtName = (TextView) ViewBindings.findChildViewById(view, R.id.txtName);
                    if (txtName != null) {
                        missingId = R.id.txtTime;
                        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                        if (txtTime != null) {
                            // The inflated view itself becomes the binding's root, so item_comment
                            // must have a ConstraintLayout at its top for this cast to work.
                            ConstraintLayout root = (ConstraintLayout) view;
                            CommentItemBinding binding = new CommentItemBinding(root, imgMoreInfo, imgUserPic,
                                    txtComment, txtName, txtTime);
                            return new CommentAdapter.CommentHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentAdapter.CommentHolder holder = (CommentAdapter.CommentHolder) viewHolder;
        CommentData comment = this.comments.get(position);
        TextView nameView = (TextView) holder.binding.txtName;
        StringBuilder nameBuilder = new StringBuilder();
        String first_name = comment.getFirst_name();
        StringBuilder fullName = nameBuilder.append(first_name).append(' ');
        String last_name = comment.getLast_name();
        // Only a null last name is blanked; the separating space is always appended, so first name
        // A with no last name shows as "A ".
        if (last_name == null) {
            last_name = "";
        }
        nameView.setText(fullName.append(last_name).toString());
        ((TextView) holder.binding.txtTime).setText(comment.getCommented_at());
        ((TextView) holder.binding.txtComment).setText(comment.getComment());
        // Glide loads through the row's own context with the shared lazy options, so each avatar
        // is fetched at 256 by 256 with the placeholder shown first.
        Glide.with(holder.binding.getRoot().getContext())
                .load(comment.getAvatar())
                .apply((RequestOptions) placeholderOptions.getValue())
                .into((CircleImageView) holder.binding.imgUserPic);
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    public final class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CommentItemBinding binding;

        public CommentHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((ImageView) binding.imgMoreInfo).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder that is being removed or not yet laid out reports NO_POSITION (-1), which
            // would fail as a list index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The identity check makes the icon the only view that reaches the callback, even if
            // this holder is attached to other views.
            if (Intrinsics.areEqual(view, binding.imgMoreInfo)) {
                if (listener != null) {
                    listener.onMoreInfoClick(comments.get(this.getAdapterPosition()), view);
                }
            }
        }
    }

    public interface OnCommentClickListener {
        void onMoreInfoClick(CommentData item, View view);
    }
}
