/*
 * Holds typed references to the 28 child views of the activity_create_challenge layout plus its
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks up every
 * child by id in a fixed order and passes them to the constructor in that same order. A missing
 * child stops the lookups and raises an exception that names it. The class stores views only: it
 * sets no listeners, adapters or text, so all behaviour belongs to whatever code uses the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class ActivityCreateChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after construction through bind, because bind returns only once
   * all 28 lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout cnsAddAvatar;

  @NonNull
  public final ConstraintLayout cnsEndDate;

  @NonNull
  public final ConstraintLayout cnsEndHour;

  @NonNull
  public final ConstraintLayout cnsFree;

  @NonNull
  public final ConstraintLayout cnsScore;

  @NonNull
  public final ConstraintLayout cnsStartDate;

  @NonNull
  public final ConstraintLayout cnsStartHour;

  /**
   * contentLayout is a separate ConstraintLayout found by id inside the root; the root itself
   * stays private and is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtFeatures;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtScore;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  /**
   * bind only locates rcvImages and rcvServices; no adapter or layout manager is attached to
   * either one here.
   */
  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RecyclerView rcvServices;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startTimeText;

  /**
   * The type is appcompat's SwitchCompat, so the layout element with this id must be that class or
   * a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchFree;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtEditCover;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtSetLocation;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Takes the root plus 28 children in field order. Eight children are ConstraintLayout and nine
   * are TextView, so swapping two arguments of the same type still compiles but stores the wrong
   * view in a field.
   */
  public ActivityCreateChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsAddAvatar, @NonNull ConstraintLayout cnsEndDate, @NonNull ConstraintLayout cnsEndHour, @NonNull ConstraintLayout cnsFree, @NonNull ConstraintLayout cnsScore, @NonNull ConstraintLayout cnsStartDate, @NonNull ConstraintLayout cnsStartHour, @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage, @NonNull TextView endDateText, @NonNull TextView endTimeText, @NonNull EditText edtDescription, @NonNull EditText edtFeatures, @NonNull EditText edtMember, @NonNull EditText edtScore, @NonNull EditText edtTitle, @NonNull ImageView imgAvatar, @NonNull ImageView imgBack, @NonNull RecyclerView rcvImages, @NonNull RecyclerView rcvServices, @NonNull TextView startDateText, @NonNull TextView startTimeText, @NonNull SwitchCompat switchFree, @NonNull TextView toolbarTitle, @NonNull TextView txtEditCover, @NonNull TextView txtFree, @NonNull TextView txtSetLocation, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.cnsAddAvatar = cnsAddAvatar;
    this.cnsEndDate = cnsEndDate;
    this.cnsEndHour = cnsEndHour;
    this.cnsFree = cnsFree;
    this.cnsScore = cnsScore;
    this.cnsStartDate = cnsStartDate;
    this.cnsStartHour = cnsStartHour;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.endDateText = endDateText;
    this.endTimeText = endTimeText;
    this.edtDescription = edtDescription;
    this.edtFeatures = edtFeatures;
    this.edtMember = edtMember;
    this.edtScore = edtScore;
    this.edtTitle = edtTitle;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.rcvImages = rcvImages;
    this.rcvServices = rcvServices;
    this.startDateText = startDateText;
    this.startTimeText = startTimeText;
    this.switchFree = switchFree;
    this.toolbarTitle = toolbarTitle;
    this.txtEditCover = txtEditCover;
    this.txtFree = txtFree;
    this.txtSetLocation = txtSetLocation;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent; the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by addView below, and
    // parent is still given so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_create_challenge, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChallengeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup breaks out of the block it still holds
    // the id that failed.
    int id;
    missingId: {
      // The lookups run in constructor-parameter order and stop at the first null. A layout
      // missing several ids therefore reports only the earliest one in this sequence per run.
      id = R.id.cnsAddAvatar;
      ConstraintLayout cnsAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cnsAddAvatar == null) {
        break missingId;
      }

      id = R.id.cnsEndDate;
      ConstraintLayout cnsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (cnsEndDate == null) {
        break missingId;
      }

      id = R.id.cnsEndHour;
      ConstraintLayout cnsEndHour = ViewBindings.findChildViewById(rootView, id);
      if (cnsEndHour == null) {
        break missingId;
      }

      id = R.id.cnsFree;
      ConstraintLayout cnsFree = ViewBindings.findChildViewById(rootView, id);
      if (cnsFree == null) {
        break missingId;
      }

      id = R.id.cnsScore;
      ConstraintLayout cnsScore = ViewBindings.findChildViewById(rootView, id);
      if (cnsScore == null) {
        break missingId;
      }

      id = R.id.cnsStartDate;
      ConstraintLayout cnsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (cnsStartDate == null) {
        break missingId;
      }

      id = R.id.cnsStartHour;
      ConstraintLayout cnsStartHour = ViewBindings.findChildViewById(rootView, id);
      if (cnsStartHour == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtFeatures;
      EditText edtFeatures = ViewBindings.findChildViewById(rootView, id);
      if (edtFeatures == null) {
        break missingId;
      }

      id = R.id.edtMember;
      EditText edtMember = ViewBindings.findChildViewById(rootView, id);
      if (edtMember == null) {
        break missingId;
      }

      id = R.id.edtScore;
      EditText edtScore = ViewBindings.findChildViewById(rootView, id);
      if (edtScore == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcvImages;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.rcvServices;
      RecyclerView rcvServices = ViewBindings.findChildViewById(rootView, id);
      if (rcvServices == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.switchFree;
      // findChildViewById is generic, so a view under this id that is not a SwitchCompat fails
      // with ClassCastException on this assignment rather than returning null.
      SwitchCompat switchFree = ViewBindings.findChildViewById(rootView, id);
      if (switchFree == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtEditCover;
      TextView txtEditCover = ViewBindings.findChildViewById(rootView, id);
      if (txtEditCover == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = ViewBindings.findChildViewById(rootView, id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txtSetLocation;
      TextView txtSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtSetLocation == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here even after every child was found.
      return new ActivityCreateChallengeBinding((ConstraintLayout) rootView, cnsAddAvatar, cnsEndDate, cnsEndHour, cnsFree, cnsScore, cnsStartDate, cnsStartHour, contentLayout, coverImage, endDateText, endTimeText, edtDescription, edtFeatures, edtMember, edtScore, edtTitle, imgAvatar, imgBack, rcvImages, rcvServices, startDateText, startTimeText, switchFree, toolbarTitle, txtEditCover, txtFree, txtSetLocation, txtSubmit);
    }
    // Runs only after a break. For example, if all views through edtMember are found but edtScore
    // is absent, id is R.id.edtScore and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
