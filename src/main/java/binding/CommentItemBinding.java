/*
 * Holds the views of one comment row as given to the constructor: a round user picture, name, time
 * and comment texts, and a more-info image, under a ConstraintLayout root. It has no inflate or
 * bind of its own, so whoever builds it must find and pass every view, none of them null.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_comment.
 */
public final class CommentItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMoreInfo;

  @NonNull
  public final CircleImageView imgUserPic;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMoreInfo, @NonNull CircleImageView imgUserPic, @NonNull TextView txtComment, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMoreInfo = imgMoreInfo;
    this.imgUserPic = imgUserPic;
    this.txtComment = txtComment;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
