/*
 * Wraps a constraint-layout root with an icon image and a title label, built from one of two
 * layouts. The one-argument inflate uses map_marker_view, finds imgArrow and txtTitle, and tags
 * the result with variant 4. The three-argument inflate uses item_challenge_service, finds imgIcon
 * and txtTitle, and tags it with variant 0. Both throw a NullPointerException naming the first id
 * not found, and getRoot returns the same root whatever the variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtedor.app.R;

import androidx.viewbinding.ViewBindings;

public final class MapMarkerBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView titleText;

  public MapMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView titleText, int variant) {
    this.variant = variant;
    // The branches for variants 1 to 4 and the fallthrough all assign the same way, so results
    // from both inflate methods carry the same fields.
    if (variant != 1) {
      if (variant != 2) {
        if (variant != 3) {
          if (variant != 4) {
            this.rootView = rootView;
            this.imageIcon = imageIcon;
            this.titleText = titleText;
            return;
          }
          this.rootView = rootView;
          this.imageIcon = imageIcon;
          this.titleText = titleText;
          return;
        }
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        return;
      }
      this.rootView = rootView;
      this.imageIcon = imageIcon;
      this.titleText = titleText;
      return;
    }
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so this view is standalone and not placed into any hierarchy here.
    View rootView = inflater.inflate(R.layout.map_marker_view, null, false);
    int id;
    missingId: {
      id = R.id.imgArrow;
      // The arrow image is stored in imageIcon, the same field the other inflate fills from
      // imgIcon, so callers can treat both layouts alike.
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Variant 4 marks a binding from map_marker_view, and getRoot reaches it through its default
      // case.
      return new MapMarkerBinding((ConstraintLayout) rootView, imageIcon, titleText, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating unattached, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_challenge_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.imgIcon;
      // Here the icon comes from imgIcon, while the txtTitle id is shared with the marker layout.
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Variant 0 marks a binding from item_challenge_service and matches getRoot's first case.
      return new MapMarkerBinding((ConstraintLayout) root, imageIcon, titleText, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
