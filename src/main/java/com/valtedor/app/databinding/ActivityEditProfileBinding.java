/*
 * Collects the 25 child views of the activity_edit_profile layout, with its ConstraintLayout root,
 * into final typed fields. The constructor is private, so instances come only from bind, either
 * directly or through either inflate overload. bind looks up each child in the order the fields
 * are declared and constructs the binding once all are present. A missing child ends the process
 * with an exception that names its id. Nothing here reads or writes view contents; the binding
 * only holds references.
 */
package com.valtedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout activity_edit_profile. */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final EditText bioInput;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final ConstraintLayout cnsCity;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final ConstraintLayout zoneLayout;

  @NonNull
  public final TextView zoneTextView;

  @NonNull
  public final ConstraintLayout cnsBirthDate;

  @NonNull
  public final TextView birthDateTextView;

  @NonNull
  public final ConstraintLayout cnsGender;

  @NonNull
  public final TextView txtGender;

  /**
   * weightInput, heightInput and goalInput are plain EditText fields; nothing here parses or
   * validates their text.
   */
  @NonNull
  public final EditText weightInput;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText goalInput;

  @NonNull
  public final ConstraintLayout cnsActivityLevel;

  @NonNull
  public final TextView txtActivityLevel;

  /**
   * The appcompat SwitchCompat type must match the layout element, since bind assigns the lookup
   * result directly to this type.
   */
  @NonNull
  public final SwitchCompat privateAccountSwitch;

  @NonNull
  public final TextView txtAddExpertise;

  @NonNull
  public final RecyclerView rcvExpertises;

  @NonNull
  public final TextView txtEmptyExpertises;

  /**
   * Private, so a caller cannot assemble a binding from arbitrary views. Of the 25 children, six
   * are ConstraintLayout, six EditText and eight TextView, so the argument order must be kept
   * exactly in step with bind.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull Button btnSubmit, @NonNull ConstraintLayout contentView, @NonNull CircleImageView avatarImage, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull EditText bioInput, @NonNull TextView mobileText, @NonNull ConstraintLayout cnsCity, @NonNull TextView cityTextView, @NonNull ConstraintLayout zoneLayout, @NonNull TextView zoneTextView, @NonNull ConstraintLayout cnsBirthDate, @NonNull TextView birthDateTextView, @NonNull ConstraintLayout cnsGender, @NonNull TextView txtGender, @NonNull EditText weightInput, @NonNull EditText heightInput, @NonNull EditText goalInput, @NonNull ConstraintLayout cnsActivityLevel, @NonNull TextView txtActivityLevel, @NonNull SwitchCompat privateAccountSwitch, @NonNull TextView txtAddExpertise, @NonNull RecyclerView rcvExpertises, @NonNull TextView txtEmptyExpertises) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.btnSubmit = btnSubmit;
    this.contentView = contentView;
    this.avatarImage = avatarImage;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.bioInput = bioInput;
    this.mobileText = mobileText;
    this.cnsCity = cnsCity;
    this.cityTextView = cityTextView;
    this.zoneLayout = zoneLayout;
    this.zoneTextView = zoneTextView;
    this.cnsBirthDate = cnsBirthDate;
    this.birthDateTextView = birthDateTextView;
    this.cnsGender = cnsGender;
    this.txtGender = txtGender;
    this.weightInput = weightInput;
    this.heightInput = heightInput;
    this.goalInput = goalInput;
    this.cnsActivityLevel = cnsActivityLevel;
    this.txtActivityLevel = txtActivityLevel;
    this.privateAccountSwitch = privateAccountSwitch;
    this.txtAddExpertise = txtAddExpertise;
    this.rcvExpertises = rcvExpertises;
    this.txtEmptyExpertises = txtEmptyExpertises;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. The parent is passed only so the root receives layout
    // params that fit it, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the labeled block can report which view
    // was missing.
    int id;
    missingId: {
      // The lookup order matches the constructor's parameters. Only the first absent id in this
      // order is reported, even if later ones are missing too.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      // The generic lookup is assigned straight to CircleImageView; a different class under this
      // id throws ClassCastException instead of reaching the null check.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.bioInput;
      EditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.mobileText;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.cnsCity;
      ConstraintLayout cnsCity = ViewBindings.findChildViewById(rootView, id);
      if (cnsCity == null) {
        break missingId;
      }

      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.zoneLayout;
      ConstraintLayout zoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneLayout == null) {
        break missingId;
      }

      id = R.id.zoneTextView;
      TextView zoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneTextView == null) {
        break missingId;
      }

      id = R.id.cnsBirthDate;
      ConstraintLayout cnsBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (cnsBirthDate == null) {
        break missingId;
      }

      id = R.id.birthDateTextView;
      TextView birthDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextView == null) {
        break missingId;
      }

      id = R.id.cnsGender;
      ConstraintLayout cnsGender = ViewBindings.findChildViewById(rootView, id);
      if (cnsGender == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.weightInput;
      EditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.goalInput;
      EditText goalInput = ViewBindings.findChildViewById(rootView, id);
      if (goalInput == null) {
        break missingId;
      }

      id = R.id.cnsActivityLevel;
      ConstraintLayout cnsActivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (cnsActivityLevel == null) {
        break missingId;
      }

      id = R.id.txtActivityLevel;
      TextView txtActivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityLevel == null) {
        break missingId;
      }

      id = R.id.privateAccountSwitch;
      // privateAccountSwitch is found like the other views; its checked state is neither read nor
      // set here.
      SwitchCompat privateAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountSwitch == null) {
        break missingId;
      }

      id = R.id.txtAddExpertise;
      TextView txtAddExpertise = ViewBindings.findChildViewById(rootView, id);
      if (txtAddExpertise == null) {
        break missingId;
      }

      id = R.id.rcvExpertises;
      RecyclerView rcvExpertises = ViewBindings.findChildViewById(rootView, id);
      if (rcvExpertises == null) {
        break missingId;
      }

      id = R.id.txtEmptyExpertises;
      TextView txtEmptyExpertises = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyExpertises == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The unchecked cast still requires the root
      // element to be a ConstraintLayout.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, imgBack, btnSubmit, contentView, avatarImage, firstNameInput, lastNameInput, bioInput, mobileText, cnsCity, cityTextView, zoneLayout, zoneTextView, cnsBirthDate, birthDateTextView, cnsGender, txtGender, weightInput, heightInput, goalInput, cnsActivityLevel, txtActivityLevel, privateAccountSwitch, txtAddExpertise, rcvExpertises, txtEmptyExpertises);
    }
    // Runs only after a break. For example, if every view through txtGender is found but
    // weightInput is not, id is R.id.weightInput and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
