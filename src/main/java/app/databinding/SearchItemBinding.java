/*
 * Inflates item_search and binds a constraint-layout root, a circular avatar and two labels,
 * tagging the result with variant 1. inflate inflates unattached and attaches to the parent by
 * hand if asked. It then looks up cns_info, img_pic, txt_description and txt_title in that order,
 * throwing a NullPointerException that names the first one missing. getRoot returns the stored
 * root for any variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtedor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public SearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInfo, @NonNull CircleImageView avatar,
      @NonNull TextView descriptionText, @NonNull TextView titleText, int variant) {
    this.variant = variant;
    // Both branches map the arguments the same way. The descriptionText argument becomes the
    // titleText field, and the titleText argument becomes subtitleText.
    if (variant != 1) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.titleText = descriptionText;
      this.subtitleText = titleText;
      return;
    }
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = descriptionText;
    this.subtitleText = titleText;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // parent must be non-null whenever attachToParent is true, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // cns_info is checked first, so a layout lacking it fails here before any other id is tried.
      id = R.id.cns_info;
      ConstraintLayout layoutInfo = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.img_pic;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Variant 1 sends getRoot to its default case, which returns the same root as case 0.
      return new SearchItemBinding((ConstraintLayout) root, layoutInfo, avatar, descriptionText,
          titleText, 1);
    }
    // For example, if img_pic is absent, the message ends in id/img_pic.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
