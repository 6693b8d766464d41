/*
 * Holds the views of one group post row: three ConstraintLayout containers, two ImageViews, a
 * circular user picture, a RecyclerView and six TextViews, all under a ConstraintLayout root.
 * Values get in only through the constructor, and every field is final, so the binding stays tied
 * to one view tree for its whole life. Nothing here inflates the layout or looks up views; the
 * caller supplies them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_group_post.
 */
public final class ItemGroupPostBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cnsComment;

  @NonNull
  public final ConstraintLayout cnsLike;

  @NonNull
  public final ConstraintLayout cnsUserInfo;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMoreInfo;

  @NonNull
  public final CircleImageView imgUserPic;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final TextView txtCommentCount;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLikeCount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * The arguments must follow the parameter list exactly. Several parameters share a type
   * (ConstraintLayout, ImageView, TextView, View), so swapped arguments still compile but bind the
   * wrong views.
   */
  public ItemGroupPostBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsComment, @NonNull ConstraintLayout cnsLike, @NonNull ConstraintLayout cnsUserInfo, @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imgComment, @NonNull ImageView imgLike, @NonNull ImageView imgMoreInfo, @NonNull CircleImageView imgUserPic, @NonNull RecyclerView rcvImages, @NonNull TextView txtCommentCount, @NonNull TextView txtDesc, @NonNull TextView txtLikeCount, @NonNull TextView txtName, @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull View view, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cnsComment = cnsComment;
    this.cnsLike = cnsLike;
    this.cnsUserInfo = cnsUserInfo;
    this.imgLike = imgLike;
    this.imgMoreInfo = imgMoreInfo;
    this.imgUserPic = imgUserPic;
    this.rcvImages = rcvImages;
    this.txtCommentCount = txtCommentCount;
    this.txtDesc = txtDesc;
    this.txtLikeCount = txtLikeCount;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
