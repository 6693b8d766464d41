/*
 * Holds typed references to the views of the challenge detail layout, so a screen reads them as
 * fields instead of searching by id. Either inflate the layout through inflate, or wrap a root
 * that is already inflated with bind. Both paths end in bind, which looks each required view up
 * once. It then either builds the object with all of them or throws, naming the first one it could
 * not find. The object keeps no other state, and its fields describe only the one tree it was
 * built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Every view field is final and set only in the constructor, so binding a second tree needs a
 * second object.
 */
public final class ActivityChallengeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose ConstraintLayout type matches the cast
   * done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout cnsMembers;

  @NonNull
  public final CardView crdImages;

  /**
   * The four Group fields are ConstraintLayout Groups: setting a Group's visibility applies to
   * every view it references. A whole section is therefore shown or hidden through its Group
   * rather than view by view.
   */
  @NonNull
  public final Group grpAwards;

  @NonNull
  public final Group grpFeatures;

  @NonNull
  public final Group grpMap;

  @NonNull
  public final Group grpServices;

  /**
   * CircleImageView draws its image cropped to a circle; it is typed as such here, so the layout
   * must use that class at this id.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMore;

  /**
   * ScrollingPagerIndicator draws dots only once it is attached to a list or pager. Which one it
   * follows is set by the code using this binding, not here.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rcvAwards;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RecyclerView rcvServices;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtChallengeTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtFeatures;

  @NonNull
  public final TextView txtFinished;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMembersCount;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTitle;

  /** The content view the floating title follows while the page scrolls. */
  @NonNull
  public final View anchorView;

  /** Kept level with anchorView; its parent is a LinearLayout. */
  @NonNull
  public final View floatingView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters come in the same order as the arguments passed in bind. Many neighbours share a
   * type (Group, RecyclerView and a long run of TextViews), so swapping two of them still compiles
   * but wires the wrong view into a field.
   */
  public ActivityChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button btnFinish, @NonNull Button btnJoin, @NonNull Button btnStart, @NonNull ConstraintLayout cnsMembers, @NonNull CardView crdImages, @NonNull Group grpAwards, @NonNull Group grpFeatures, @NonNull Group grpMap, @NonNull Group grpServices, @NonNull CircleImageView imgAvatar, @NonNull ImageView imgBack, @NonNull ImageView imgCover, @NonNull ImageView imgMore, @NonNull ScrollingPagerIndicator indicator, @NonNull NestedScrollView nested, @NonNull RecyclerView rcvAwards, @NonNull RecyclerView rcvImages, @NonNull RecyclerView rcvServices, @NonNull TextView txtCapacity, @NonNull TextView txtChallengeTitle, @NonNull TextView txtDescription, @NonNull TextView txtEndDate, @NonNull TextView txtFeatures, @NonNull TextView txtFinished, @NonNull TextView txtLocation, @NonNull TextView txtMembersCount, @NonNull TextView txtStartDate, @NonNull TextView txtTitle, @NonNull View anchorView, @NonNull View floatingView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnFinish = btnFinish;
    this.btnJoin = btnJoin;
    this.btnStart = btnStart;
    this.cnsMembers = cnsMembers;
    this.crdImages = crdImages;
    this.grpAwards = grpAwards;
    this.grpFeatures = grpFeatures;
    this.grpMap = grpMap;
    this.grpServices = grpServices;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgMore = imgMore;
    this.indicator = indicator;
    this.nested = nested;
    this.rcvAwards = rcvAwards;
    this.rcvImages = rcvImages;
    this.rcvServices = rcvServices;
    this.txtCapacity = txtCapacity;
    this.txtChallengeTitle = txtChallengeTitle;
    this.txtDescription = txtDescription;
    this.txtEndDate = txtEndDate;
    this.txtFeatures = txtFeatures;
    this.txtFinished = txtFinished;
    this.txtLocation = txtLocation;
    this.txtMembersCount = txtMembersCount;
    this.txtStartDate = txtStartDate;
    this.txtTitle = txtTitle;
    this.anchorView = anchorView;
    this.floatingView = floatingView;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to turn them into
   * layout params.
   */
  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_challenge, parent, false);
    // The attach is done by hand here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it suits any root already holding the activity_challenge ids, as long as
   * that root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityChallengeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed.
    int id;
    // Labelled block: a null lookup breaks past the return to the throw below, and all later
    // lookups are skipped. A binding is never built with some views missing.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cnsMembers;
      ConstraintLayout cnsMembers = ViewBindings.findChildViewById(rootView, id);
      if (cnsMembers == null) {
        break missingId;
      }

      id = R.id.crdImages;
      CardView crdImages = ViewBindings.findChildViewById(rootView, id);
      if (crdImages == null) {
        break missingId;
      }

      id = R.id.grpAwards;
      Group grpAwards = ViewBindings.findChildViewById(rootView, id);
      if (grpAwards == null) {
        break missingId;
      }

      id = R.id.grpFeatures;
      Group grpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (grpFeatures == null) {
        break missingId;
      }

      id = R.id.grpMap;
      Group grpMap = ViewBindings.findChildViewById(rootView, id);
      if (grpMap == null) {
        break missingId;
      }

      id = R.id.grpServices;
      Group grpServices = ViewBindings.findChildViewById(rootView, id);
      if (grpServices == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      // The generic result is cast to the declared type on assignment. A view with the right id
      // but another class therefore throws ClassCastException here, before the null check.
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.rcvAwards;
      RecyclerView rcvAwards = ViewBindings.findChildViewById(rootView, id);
      if (rcvAwards == null) {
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

      id = R.id.txtCapacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txtChallengeTitle;
      TextView txtChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeTitle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtFeatures;
      TextView txtFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatures == null) {
        break missingId;
      }

      id = R.id.txtFinished;
      TextView txtFinished = ViewBindings.findChildViewById(rootView, id);
      if (txtFinished == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtMembersCount;
      TextView txtMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMembersCount == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // anchorView and floatingView are looked up as plain View, so any view class with these ids
      // passes; the typed lookups above are stricter.
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.floatingView;
      View floatingView = ViewBindings.findChildViewById(rootView, id);
      if (floatingView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still needs rootView to be a
      // ConstraintLayout; any other root fails here with ClassCastException.
      return new ActivityChallengeBinding((ConstraintLayout) rootView, appBar, btnFinish, btnJoin, btnStart, cnsMembers, crdImages, grpAwards, grpFeatures, grpMap, grpServices, imgAvatar, imgBack, imgCover, imgMore, indicator, nested, rcvAwards, rcvImages, rcvServices, txtCapacity, txtChallengeTitle, txtDescription, txtEndDate, txtFeatures, txtFinished, txtLocation, txtMembersCount, txtStartDate, txtTitle, anchorView, floatingView, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, for
    // example package:id/txtLocation when txtLocation is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view ends bind with an exception instead of a null result, so callers get either
    // a complete binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
