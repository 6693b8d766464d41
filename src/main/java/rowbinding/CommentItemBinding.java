/*
 * Binds two different row layouts with one class: a request row with accept and reject buttons,
 * and a member step row. The fields are plain Views under shared names, so what each one holds
 * depends on which constructor filled it. inflate and bind build only request rows, and a missing
 * view stops them with an exception.
 */
package rowbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the rows item_follow_request and item_group_member_step.
 */
public final class CommentItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // One class binds two row layouts, so the views are kept as plain Views under shared names.
  @NonNull
  public final View primaryButton;

  @NonNull
  public final View secondaryButton;

  @NonNull
  public final View imageView;

  /**
   * Null for request rows, where the first constructor sets it so, and non-null for step rows;
   * callers must check before using it.
   */
  @Nullable
  public final View firstText;

  @NonNull
  public final View secondText;

  /** A follow or join request row (item_follow_request). */
  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull CircleImageView imageView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.firstText = null;
    this.secondText = secondText;
  }

  /**
   * A member step row (item_group_member_step): firstText is the name, secondText the rank,
   * imageView the step count and secondaryButton the avatar.
   */
  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsInfo,
      @NonNull CircleImageView imgUserPic, @NonNull TextView txtName, @NonNull TextView txtStepCount,
      @NonNull TextView txtUserId) {
    this.rootView = rootView;
    this.primaryButton = cnsInfo;
    this.secondaryButton = imgUserPic;
    this.imageView = txtStepCount;
    this.firstText = txtName;
    this.secondText = txtUserId;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates item_follow_request, so this path yields request rows only; step rows come
    // through the second constructor.
    View root = inflater.inflate(R.layout.item_follow_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up accept, reject, picture and name in that order, and the first missing one throws an
   * exception that carries its resource name.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_accept;
      // The explicit casts fix each view's type; a view of another class with that id throws
      // ClassCastException here.
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.btn_reject;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.img_user_pic;
      CircleImageView imageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.txt_name;
      // In a request row the name goes into secondText, and firstText stays null.
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      // Uses the request-row constructor, so the two buttons become primaryButton and
      // secondaryButton.
      return new CommentItemBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, imageView, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
