/*
 * Displays group posts in a RecyclerView. Each row shows the author's name, avatar and time, an
 * optional title, the note text, like and comment counts, a like icon and a horizontal strip of
 * post images. onCreateViewHolder inflates a row and checks every required child view before
 * building the binding, and onBindViewHolder passes the post at that position to
 * PostViewHolder.bind. Each PostViewHolder owns its own ImageListAdapter for the image strip and
 * registers itself as that adapter's click listener, so image taps reach GroupPostListener
 * together with the post they belong to. Clicks on the like, comment, user info and more-info
 * views all go through one onClick that compares the clicked view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SpacingItemDecoration;
import app.databinding.ItemGroupPostBinding;

import com.bumptech.glide.Glide;

import com.valtedor.app.R;
import com.valtedor.app.model.GroupPostData;
import com.valtedor.app.model.ImageData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupPostAdapter extends RecyclerView.Adapter {
    /**
     * Read directly at count, bind and click time. Assigning a new list does not notify the
     * RecyclerView.
     */
    public List<GroupPostData> posts;
    /**
     * Used by each holder for the image strip's layout manager, the spacing calculation and the
     * like icon tint colors.
     */
    public Context context;
    /**
     * May stay null, in which case every click in this adapter is ignored.
     */
    public GroupPostListener listener;
    /**
     * Holds the avatar RequestOptions. It is created on the first getValue call and then reused by
     * every holder, so the options object is built at most once per adapter.
     */
    public final Lazy avatarOptions;

    public GroupPostAdapter(Context context) {
        this.context = context;
        // Avatars are requested at 256 by 256, show avatar_placeholder while loading and have no
        // fade animation.
        this.avatarOptions = LazyKt.lazy(() -> RequestOptions.overrideOf(256, 256).placeholder(R.drawable.avatar_placeholder).dontAnimate());
        this.posts = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        GroupPostData postResponse = this.posts.get(position);
        postViewHolder.bind(postResponse);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_post, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.cns_comment;
        ConstraintLayout cnsComment = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.cns_comment);
        // Each lookup runs only if the previous one found its view. missingId is updated before
        // each lookup, so when the chain stops it names the first view that was absent.
        if (cnsComment != null) {
            missingId = R.id.cns_like;
            ConstraintLayout cnsLike = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.cns_like);
            if (cnsLike != null) {
                missingId = R.id.cns_user_info;
                ConstraintLayout cnsUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.cns_user_info);
                if (cnsUserInfo != null) {
                    missingId = R.id.constraintLayout5;
                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.constraintLayout5);
                    if (constraintLayout5 != null) {
                        missingId = R.id.img_comment;
                        ImageView imgComment = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_comment);
                        if (imgComment != null) {
                            missingId = R.id.img_like;
                            ImageView imgLike = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_like);
                            if (imgLike != null) {
                                missingId = R.id.imgMoreInfo;
                                ImageView imgMoreInfo = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imgMoreInfo);
                                if (imgMoreInfo != null) {
                                    missingId = R.id.img_user_pic;
                                    CircleImageView imgUserPic = (CircleImageView) ViewBindings.findChildViewById(itemView, R.id.img_user_pic);
                                    if (imgUserPic != null) {
                                        missingId = R.id.rcv_images;
                                        RecyclerView rcvImages = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.rcv_images);
                                        if (rcvImages != null) {
                                            missingId = R.id.txt_comment_count;
                                            TextView txtCommentCount = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_comment_count);
                                            if (txtCommentCount != null) {
                                                missingId = R.id.txt_desc;
                                                TextView txtDesc = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_desc);
                                                if (txtDesc != null) {
                                                    missingId = R.id.txt_like_count;
                                                    TextView txtLikeCount = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_like_count);
                                                    if (txtLikeCount != null) {
                                                        missingId = R.id.txt_name;
                                                        TextView txtName = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_name);
                                                        if (txtName != null) {
                                                            missingId = R.id.txt_time;
                                                            TextView txtTime = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_time);
                                                            if (txtTime != null) {
                                                                missingId = R.id.txt_title;
                                                                TextView txtTitle = (TextView) ViewBindings.findChildViewById(itemView,
                                                                        R.id.txt_title);
                                                                if (txtTitle != null) {
                                                                    missingId = R.id.view;
                                                                    View view = ViewBindings.findChildViewById(itemView, R.id.view);
                                                                    if (view != null) {
                                                                        missingId = R.id.view2;
                                                                        View view2 = ViewBindings.findChildViewById(itemView, R.id.view2);
                                                                        if (view2 != null) {
                                                                            missingId = R.id.view3;
                                                                            View view3 = ViewBindings.findChildViewById(itemView, R.id.view3);
                                                                            if (view3 != null) {
                                                                                // The cast assumes the row layout's root is a
                                                                                // ConstraintLayout.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) itemView;
                                                                                // The argument order must match the binding
                                                                                // constructor's parameter order. Many arguments
                                                                                // share a type, so a swap would still compile.
                                                                                ItemGroupPostBinding binding = new ItemGroupPostBinding(rootLayout, cnsComment, cnsLike,
                                                                                        cnsUserInfo, constraintLayout5, imgComment, imgLike, imgMoreInfo,
                                                                                        imgUserPic, rcvImages, txtCommentCount, txtDesc, txtLikeCount,
                                                                                        txtName, txtTime, txtTitle, view, view2,
                                                                                        view3);
                                                                                return new PostViewHolder(binding);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }

    /**
     * Callbacks for each tappable part of a post row. Each one receives the post at the holder's
     * current adapter position.
     */
    public interface GroupPostListener {
        void onUserInfoClick(GroupPostData post);

        void onLikeClick(GroupPostData post);

        void onCommentClick(GroupPostData post);

        /**
         * imagePosition is the index inside the post's image list, not the row position.
         */
        void onPostImageClick(GroupPostData post, int imagePosition);

        /**
         * anchor is the more-info view that was tapped.
         */
        void onMoreInfoClick(GroupPostData post, View anchor);
    }

    /**
     * An inner class, so it can reach the adapter's posts, listener, context and avatar options.
     * It also serves as the click listener for its own image strip.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ImageListAdapter.ImageClickListener {
        public ItemGroupPostBinding binding;
        /**
         * One image adapter per holder, created in the constructor and refilled on each bind, so a
         * recycled row reuses the same adapter.
         */
        public final ImageListAdapter imagesAdapter;

        @Override
        public void onImageClick(int position) {
            // A holder without a position is no longer tied to a post, so the image tap is
            // dropped.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            GroupPostListener postListener = GroupPostAdapter.this.listener;
            if (postListener != null) {
                // Pairs the tapped image index with the post this row currently shows.
                postListener.onPostImageClick(GroupPostAdapter.this.posts.get(this.getAdapterPosition()), position);
            }

        }

        public final void bind(GroupPostData postResponse) {
            TextView txtName = this.binding.txtName;
            // The name is the first name, a space, then the last name. A null last name becomes
            // empty but the space stays, so a first name A gives the text A followed by a space.
            StringBuilder builder = new StringBuilder().append(postResponse.getFirst_name()).append(' ');
            String lastName = postResponse.getLast_name();
            if (lastName == null) {
                lastName = "";
            }

            txtName.setText(builder.append(lastName).toString());
            this.binding.txtTime.setText(postResponse.getCreated_at());
            // Uses the root view's context and the shared lazily built avatar options; the first
            // bind in the adapter is what creates them.
            Glide.with(this.binding.getRoot().getContext()).load(postResponse.getAvatar()).apply((RequestOptions) GroupPostAdapter.this.avatarOptions.getValue()).into(this.binding.imgUserPic);
            CharSequence title = postResponse.getTitle();
            // A null or empty title hides the view with GONE so it takes no space; otherwise it
            // is VISIBLE.
            if (title != null && title.length() > 0) {
                TextView txtTitle = this.binding.txtTitle;
                txtTitle.setText(postResponse.getTitle());
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                TextView txtTitle = this.binding.txtTitle;
                txtTitle.setVisibility(View.GONE);
            }

            this.binding.txtDesc.setText(postResponse.getNote());
            // The counts are converted with String.valueOf because setText with an int would treat
            // the number as a string resource id.
            this.binding.txtLikeCount.setText(String.valueOf(postResponse.getLikes_count()));
            this.binding.txtCommentCount.setText(String.valueOf(postResponse.getComments_count()));
            // When the post has images, the strip is shown and its adapter gets this post's list
            // followed by a full refresh. When it has none, the strip is hidden with GONE so it
            // takes no space.
            if (!postResponse.getImages().isEmpty()) {
                RecyclerView rcvImages = this.binding.rcvImages;
                rcvImages.setVisibility(View.VISIBLE);
                ImageListAdapter adapter = this.imagesAdapter;
                List<ImageData> images = postResponse.getImages();
                adapter.images = images;
                // A full refresh is used because the whole list reference was swapped and the
                // image adapter has no finer change information.
                this.imagesAdapter.notifyDataSetChanged();
            } else {
                RecyclerView rcvImages = this.binding.rcvImages;
                rcvImages.setVisibility(View.GONE);
            }

            ImageView imgLike = this.binding.imgLike;
            // Both the icon and its tint are set on every bind from is_liked, so a recycled row
            // never keeps the previous post's like state. Liked gives the filled icon in red; not
            // liked gives the outline icon in grey300.
            imgLike.setImageResource(postResponse.is_liked() ? R.drawable.ic_like_fill : R.drawable.ic_like_outline);
            imgLike.setColorFilter(ContextCompat.getColor(GroupPostAdapter.this.context, postResponse.is_liked() ? R.color.red : R.color.grey300));
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive after the row has lost its adapter position are ignored.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The clicked view is compared by identity against the four views registered in the
            // constructor, and any other view does nothing.
            if (Intrinsics.areEqual(view, this.binding.cnsLike)) {
                GroupPostListener postListener = GroupPostAdapter.this.listener;
                if (postListener != null) {
                    postListener.onLikeClick(GroupPostAdapter.this.posts.get(this.getAdapterPosition()));
                }
            } else if (Intrinsics.areEqual(view, this.binding.cnsComment)) {
                GroupPostListener postListener = GroupPostAdapter.this.listener;
                if (postListener != null) {
                    postListener.onCommentClick(GroupPostAdapter.this.posts.get(this.getAdapterPosition()));
                }
            } else if (Intrinsics.areEqual(view, this.binding.cnsUserInfo)) {
                GroupPostListener postListener = GroupPostAdapter.this.listener;
                if (postListener != null) {
                    postListener.onUserInfoClick(GroupPostAdapter.this.posts.get(this.getAdapterPosition()));
                }
            } else if (Intrinsics.areEqual(view, this.binding.imgMoreInfo)) {
                GroupPostListener postListener = GroupPostAdapter.this.listener;
                if (postListener != null) {
                    // The clicked more-info view itself is passed on as the anchor.
                    postListener.onMoreInfoClick(GroupPostAdapter.this.posts.get(this.getAdapterPosition()), view);
                }
            }

        }

        public PostViewHolder(ItemGroupPostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.imagesAdapter = new ImageListAdapter();
            this.imagesAdapter.listener = this;
            // Orientation 0 is horizontal, and reverseLayout true lays the images out starting
            // from the end side of the strip.
            this.binding.rcvImages.setLayoutManager(new LinearLayoutManager(GroupPostAdapter.this.context, 0, true));
            RecyclerView rcvImages = this.binding.rcvImages;
            Context context = GroupPostAdapter.this.context;
            // 16dp spacing converted with the display density factor
            int spacing = (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 16.0F);
            // At 480 dpi the factor is 3, giving 48 px. At 240 dpi the factor is 1.5,
            // giving 24 px. The decoration is added once per holder here; adding it in
            // bind would stack another one on every rebind.
            rcvImages.addItemDecoration(new SpacingItemDecoration(2, spacing, true));
            // Set once here; bind only swaps the data inside this adapter.
            this.binding.rcvImages.setAdapter(this.imagesAdapter);
            // These four registrations are the only views onClick handles. Adding another
            // clickable part needs both a registration here and a matching branch in onClick.
            this.binding.cnsLike.setOnClickListener(this);
            this.binding.cnsComment.setOnClickListener(this);
            this.binding.cnsUserInfo.setOnClickListener(this);
            this.binding.imgMoreInfo.setOnClickListener(this);
        }
    }
}
