/*
 * Binds the add-group screen's layout: seventeen child views, from avatar and cover images through
 * title and description fields, a public switch and the province, city and zone pickers. bind
 * looks the ids up one by one in a fixed order and throws naming the first missing one, so a
 * returned binding has every field set; inflate creates the layout and ends in bind. Five further
 * fields are second names for views already bound, filled in the constructor.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAddGroupBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout avatarPlaceholder;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView coverImage;

  /**
   * edtTitle is the editable title field; txtTitle is a separate TextView with its own id.
   */
  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ConstraintLayout provinceLayout;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final SwitchCompat switchPublic;

  @NonNull
  public final TextView txtEditCover;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ConstraintLayout zoneLayout;

  @NonNull
  public final TextView zoneText;

  /** The province sheet's (yb.ProvincePickerBottomSheet) names for provinceText, cityText and zoneText. */
  @NonNull
  public final TextView txtProvince;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtRegion;

  /** The province sheet's names for cityLayout and zoneLayout. */
  @NonNull
  public final ConstraintLayout layoutCity;

  @NonNull
  public final ConstraintLayout layoutRegion;

  /**
   * Takes only the seventeen looked-up views; the five alias fields are not parameters and are
   * filled from them at the end.
   */
  public ActivityAddGroupBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout avatarPlaceholder, @NonNull ConstraintLayout cityLayout, @NonNull TextView cityText, @NonNull ImageView coverImage, @NonNull EditText edtDescription, @NonNull EditText edtTitle, @NonNull ImageView imgBack, @NonNull TextView locationText, @NonNull ConstraintLayout provinceLayout, @NonNull TextView provinceText, @NonNull SwitchCompat switchPublic, @NonNull TextView txtEditCover, @NonNull TextView txtSubmit, @NonNull TextView txtTitle, @NonNull ConstraintLayout zoneLayout, @NonNull TextView zoneText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarPlaceholder = avatarPlaceholder;
    this.cityLayout = cityLayout;
    this.cityText = cityText;
    this.coverImage = coverImage;
    this.edtDescription = edtDescription;
    this.edtTitle = edtTitle;
    this.imgBack = imgBack;
    this.locationText = locationText;
    this.provinceLayout = provinceLayout;
    this.provinceText = provinceText;
    this.switchPublic = switchPublic;
    this.txtEditCover = txtEditCover;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
    this.zoneLayout = zoneLayout;
    this.zoneText = zoneText;
    // Same object, not a copy: text set through txtProvince shows in provinceText, and likewise
    // for the other four pairs.
    this.txtProvince = provinceText;
    this.txtCity = cityText;
    this.txtRegion = zoneText;
    this.layoutCity = cityLayout;
    this.layoutRegion = zoneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped, since nothing is
    // there to build params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, which bind needs; parent only
    // lends layout params, and attachToParent true needs a non-null one.
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id just tried, so the code below names that view and later
    // lookups are skipped; with both cityText and zoneText missing, only cityText is reported,
    // since it is looked up first.
    missingId: {
      id = R.id.avatarImage;
      // Each lookup searches the views below rootView, not rootView itself, and takes the first
      // match it meets.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarPlaceholder;
      ConstraintLayout avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.provinceLayout;
      ConstraintLayout provinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceLayout == null) {
        break missingId;
      }

      id = R.id.provinceText;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      // The view under this id must be a SwitchCompat; another type makes the assignment's cast
      // throw.
      id = R.id.switchPublic;
      SwitchCompat switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.txtEditCover;
      TextView txtEditCover = ViewBindings.findChildViewById(rootView, id);
      if (txtEditCover == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zoneLayout;
      ConstraintLayout zoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneLayout == null) {
        break missingId;
      }

      id = R.id.zoneText;
      TextView zoneText = ViewBindings.findChildViewById(rootView, id);
      if (zoneText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws; the argument order must
      // match the constructor, whose runs of same-typed TextView and ConstraintLayout parameters
      // would pass type checks even if swapped.
      return new ActivityAddGroupBinding((ConstraintLayout) rootView, avatarImage, avatarPlaceholder, cityLayout, cityText, coverImage, edtDescription, edtTitle, imgBack, locationText, provinceLayout, provinceText, switchPublic, txtEditCover, txtSubmit, txtTitle, zoneLayout, zoneText);
    }
    // Reached only through a break above; getResourceName gives the package:id/name form, for
    // example ending in id/zoneText when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
