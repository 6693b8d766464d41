/*
 * Binds the activity_place layout to typed fields in two stages. First bind, reached directly or
 * through inflate, looks up forty-five child views by id in a fixed order. It stops with a
 * NullPointerException naming the first id it cannot find. Then the constructor looks up three
 * more views itself through requiredView, which fails the same way. A binding built by bind
 * therefore exists only when all forty-eight views were found, and the root must be a
 * ConstraintLayout because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.florent37.arclayout.ArcLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityPlaceBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; unlike the child views it is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ArcLayout arc;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout cnsFriends;

  @NonNull
  public final ConstraintLayout cnsStart;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CardView crdImages;

  @NonNull
  public final CardView crdMap;

  /**
   * grpFeatures, grpFriends, grpMap and grpServices are ConstraintLayout Groups: a visibility set
   * on a Group is applied to every view it references.
   */
  @NonNull
  public final Group grpFeatures;

  @NonNull
  public final Group grpFriends;

  @NonNull
  public final Group grpMap;

  @NonNull
  public final Group grpServices;

  /**
   * Guidelines draw nothing and only position constraints, yet they are bound like any other view,
   * so a layout without them fails bind too.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  /**
   * imgMember1 to imgMember7 are seven separate fields; nothing here indexes them, so code that
   * fills them names each one.
   */
  @NonNull
  public final CircleImageView imgMember1;

  @NonNull
  public final CircleImageView imgMember2;

  @NonNull
  public final CircleImageView imgMember3;

  @NonNull
  public final CircleImageView imgMember4;

  @NonNull
  public final CircleImageView imgMember5;

  @NonNull
  public final CircleImageView imgMember6;

  @NonNull
  public final CircleImageView imgMember7;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * A FragmentContainerView hosts a fragment; the fragment inside it is reached through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final RecyclerView rcvServices;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  /**
   * The platform android.widget.Toolbar class, not the AndroidX one; the lookup in bind casts to
   * this class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEventTitle;

  @NonNull
  public final TextView txtFeatures;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtOtherMembersCount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so any view class under that id is accepted.
   */
  @NonNull
  public final View vToolbarBg;

  /** The content view the floating title follows while the page scrolls. */
  @NonNull
  public final View anchorView;

  /** Kept level with anchorView; its parent is a LinearLayout. */
  @NonNull
  public final View floatingView;

  /**
   * Looked up by the constructor, not by bind, and cast to TextView when assigned.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the forty-five views as given without checking them, then searches rootView itself for
   * three more; those three always come from rootView, whatever tree the other arguments came
   * from.
   */
  public ActivityPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ArcLayout arc, @NonNull Button btnStart, @NonNull ConstraintLayout cnsFriends, @NonNull ConstraintLayout cnsStart, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView crdImages, @NonNull CardView crdMap, @NonNull Group grpFeatures, @NonNull Group grpFriends, @NonNull Group grpMap, @NonNull Group grpServices, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView19, @NonNull CircleImageView imgAvatar, @NonNull ImageView imgBack, @NonNull ImageView imgCover, @NonNull CircleImageView imgMember1, @NonNull CircleImageView imgMember2, @NonNull CircleImageView imgMember3, @NonNull CircleImageView imgMember4, @NonNull CircleImageView imgMember5, @NonNull CircleImageView imgMember6, @NonNull CircleImageView imgMember7, @NonNull ImageView imgReport, @NonNull ImageView imgShare, @NonNull ScrollingPagerIndicator indicator, @NonNull FragmentContainerView map, @NonNull NestedScrollView nested, @NonNull RecyclerView rcvImages, @NonNull RecyclerView rcvServices, @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38, @NonNull Toolbar toolbar, @NonNull TextView txtDescription, @NonNull TextView txtEventTitle, @NonNull TextView txtFeatures, @NonNull TextView txtLocation, @NonNull TextView txtOtherMembersCount, @NonNull TextView txtTitle, @NonNull View vToolbarBg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arc = arc;
    this.btnStart = btnStart;
    this.cnsFriends = cnsFriends;
    this.cnsStart = cnsStart;
    this.coordinatorLayout = coordinatorLayout;
    this.crdImages = crdImages;
    this.crdMap = crdMap;
    this.grpFeatures = grpFeatures;
    this.grpFriends = grpFriends;
    this.grpMap = grpMap;
    this.grpServices = grpServices;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView19 = imageView19;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgMember1 = imgMember1;
    this.imgMember2 = imgMember2;
    this.imgMember3 = imgMember3;
    this.imgMember4 = imgMember4;
    this.imgMember5 = imgMember5;
    this.imgMember6 = imgMember6;
    this.imgMember7 = imgMember7;
    this.imgReport = imgReport;
    this.imgShare = imgShare;
    this.indicator = indicator;
    this.map = map;
    this.nested = nested;
    this.rcvImages = rcvImages;
    this.rcvServices = rcvServices;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtEventTitle = txtEventTitle;
    this.txtFeatures = txtFeatures;
    this.txtLocation = txtLocation;
    this.txtOtherMembersCount = txtOtherMembersCount;
    this.txtTitle = txtTitle;
    this.vToolbarBg = vToolbarBg;
    // PlaceActivity builds this binding itself from the views it names, so these three are looked
    // up here.
    this.anchorView = requiredView(rootView, R.id.anchorView);
    // Each requiredView call throws before the constructor returns, so a binding missing one of
    // these three never reaches the caller.
    this.floatingView = requiredView(rootView, R.id.floatingView);
    // findChildViewById's result is unchecked, so the cast to TextView happens at this assignment;
    // a view of another class under toolbarTitle throws ClassCastException.
    this.toolbarTitle = requiredView(rootView, R.id.toolbarTitle);
  }

  /**
   * Returns the same root that bind cast, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses bind's message format, so a missing view reads the same whichever of the two found it
   * missing; T is inferred from the field being assigned.
   */
  private static <T extends View> T requiredView(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into package:id/name text, ending in id/anchorView when
      // anchorView is the one missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container.
   */
  @NonNull
  public static ActivityPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_place, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view leaves the root already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the first view not
    // found; later views are never searched.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw instead of repeating it
    // for each of the forty-five views.
    missingId: {
      // Lookups run in this order; if both appBar and vToolbarBg are missing, the message names
      // appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arc;
      ArcLayout arc = ViewBindings.findChildViewById(rootView, id);
      if (arc == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cnsFriends;
      ConstraintLayout cnsFriends = ViewBindings.findChildViewById(rootView, id);
      if (cnsFriends == null) {
        break missingId;
      }

      id = R.id.cnsStart;
      ConstraintLayout cnsStart = ViewBindings.findChildViewById(rootView, id);
      if (cnsStart == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.crdImages;
      CardView crdImages = ViewBindings.findChildViewById(rootView, id);
      if (crdImages == null) {
        break missingId;
      }

      id = R.id.crdMap;
      CardView crdMap = ViewBindings.findChildViewById(rootView, id);
      if (crdMap == null) {
        break missingId;
      }

      id = R.id.grpFeatures;
      Group grpFeatures = ViewBindings.findChildViewById(rootView, id);
      if (grpFeatures == null) {
        break missingId;
      }

      id = R.id.grpFriends;
      Group grpFriends = ViewBindings.findChildViewById(rootView, id);
      if (grpFriends == null) {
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

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // The imgBack field is read from the id img_back, not imgBack as in the events and comments
      // layouts, so field name and id are not interchangeable here.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgMember1;
      CircleImageView imgMember1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember1 == null) {
        break missingId;
      }

      id = R.id.imgMember2;
      CircleImageView imgMember2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember2 == null) {
        break missingId;
      }

      id = R.id.imgMember3;
      CircleImageView imgMember3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember3 == null) {
        break missingId;
      }

      id = R.id.imgMember4;
      CircleImageView imgMember4 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember4 == null) {
        break missingId;
      }

      id = R.id.imgMember5;
      CircleImageView imgMember5 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember5 == null) {
        break missingId;
      }

      id = R.id.imgMember6;
      CircleImageView imgMember6 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember6 == null) {
        break missingId;
      }

      id = R.id.imgMember7;
      CircleImageView imgMember7 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember7 == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // A view of another class under map fails the cast at this assignment with
      // ClassCastException rather than the missing-view message.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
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

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to android.widget.Toolbar here; an AndroidX Toolbar under this id would
      // throw ClassCastException, since it does not extend the platform class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      TextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      id = R.id.txtFeatures;
      TextView txtFeatures = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatures == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtOtherMembersCount;
      TextView txtOtherMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMembersCount == null) {
        break missingId;
      }

      // txtTitle comes from the id txt_title, another place where field and id names differ.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // vToolbarBg is typed View, so this lookup accepts any view class.
      id = R.id.vToolbarBg;
      View vToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarBg == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found. The constructor then adds its three
      // requiredView lookups.
      return new ActivityPlaceBinding((ConstraintLayout) rootView, appBar, arc, btnStart, cnsFriends, cnsStart, coordinatorLayout, crdImages, crdMap, grpFeatures, grpFriends, grpMap, grpServices, guideline2, guideline3, imageView19, imgAvatar, imgBack, imgCover, imgMember1, imgMember2, imgMember3, imgMember4, imgMember5, imgMember6, imgMember7, imgReport, imgShare, indicator, map, nested, rcvImages, rcvServices, textView34, textView35, textView36, textView37, textView38, toolbar, txtDescription, txtEventTitle, txtFeatures, txtLocation, txtOtherMembersCount, txtTitle, vToolbarBg);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so nothing forces callers of bind or inflate to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
