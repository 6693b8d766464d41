/*
 * Stores the item_my_event views: a circular avatar, four TextViews and a plain View named view8,
 * under a ConstraintLayout root. Values come only through the constructor and are final. The class
 * does no inflation or lookup and does not implement ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout item_my_event.
 */
public final class ItemMyEventBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView txtMembersCount;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view8;

  public ItemMyEventBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imgAvatar, @NonNull TextView txtMembersCount, @NonNull TextView txtSteps, @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull View view8, int variant) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtMembersCount = txtMembersCount;
    this.txtSteps = txtSteps;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.view8 = view8;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
