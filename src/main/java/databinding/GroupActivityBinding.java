/*
 * Builds the group screen's binding: a CoordinatorLayout root holding an app bar, toolbar pieces,
 * buttons, images, a tab strip, a pager, a list of active challenges and several count labels.
 * Both inflate overloads inflate activity_group detached and end in bind. bind finds the
 * twenty-two child views by id in declaration order and passes them, with the cast root, to the
 * constructor. If any id is absent, bind stops there and throws an exception naming it, so it
 * never returns a partial binding. The root stays private and is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupActivityBinding implements ViewBinding {
  /**
   * Unlike the views below, this field is private; callers must go through getRoot, which returns
   * it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by id like every other field, so the app bar needs its own id in the layout; being a
   * child of the root is not enough.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ConstraintLayout cnsMember;

  @NonNull
  public final ConstraintLayout cnsToolbarBg;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group grpActiveChallenges;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMore;

  /**
   * Typed as CircleImageView, so the layout must declare this id with that class or bind fails at
   * the assignment.
   */
  @NonNull
  public final CircleImageView imgPic;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final RecyclerView rcvActiveChallenges;

  /**
   * This class does not connect the TabLayout to the ViewPager2 in vpg; that is left to the code
   * using the binding.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView txtChallengeCount;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtPostCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final ViewPager2 vpg;

  /**
   * Parameter order matches bind's lookup order. Every value is stored as given, with no checks.
   */
  public GroupActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Button btnShare, @NonNull Button btnStatus, @NonNull ConstraintLayout cnsMember, @NonNull ConstraintLayout cnsToolbarBg, @NonNull FloatingActionButton fabAdd, @NonNull Group grpActiveChallenges, @NonNull ImageView imgBack, @NonNull ImageView imgCover, @NonNull ImageView imgMore, @NonNull CircleImageView imgPic, @NonNull ImageView imgReport, @NonNull RecyclerView rcvActiveChallenges, @NonNull TabLayout tab, @NonNull TextView txtChallengeCount, @NonNull TextView txtDesc, @NonNull TextView txtMemberCount, @NonNull TextView txtPostCount, @NonNull TextView txtTitle, @NonNull TextView txtToolbarTitle, @NonNull TextView txtType, @NonNull ViewPager2 vpg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnShare = btnShare;
    this.btnStatus = btnStatus;
    this.cnsMember = cnsMember;
    this.cnsToolbarBg = cnsToolbarBg;
    this.fabAdd = fabAdd;
    this.grpActiveChallenges = grpActiveChallenges;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgMore = imgMore;
    this.imgPic = imgPic;
    this.imgReport = imgReport;
    this.rcvActiveChallenges = rcvActiveChallenges;
    this.tab = tab;
    this.txtChallengeCount = txtChallengeCount;
    this.txtDesc = txtDesc;
    this.txtMemberCount = txtMemberCount;
    this.txtPostCount = txtPostCount;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtType = txtType;
    this.vpg = vpg;
  }

  /**
   * Overrides ViewBinding.getRoot with the more specific CoordinatorLayout return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated layout root instead of parent. Here
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    // Calling with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityBinding bind(@NonNull View rootView) {
    // Tracks which lookup is current. Its value when the block is left by break decides which id
    // the error names.
    int id;
    // A labeled block stands in for twenty-two nested if statements: each null lookup jumps past
    // the return to the throw below.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, and the result type comes from the assignment
      // target. A view of a different class under this id throws ClassCastException here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.cnsMember;
      ConstraintLayout cnsMember = ViewBindings.findChildViewById(rootView, id);
      if (cnsMember == null) {
        break missingId;
      }

      id = R.id.cnsToolbarBg;
      ConstraintLayout cnsToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (cnsToolbarBg == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.grpActiveChallenges;
      Group grpActiveChallenges = ViewBindings.findChildViewById(rootView, id);
      if (grpActiveChallenges == null) {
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

      id = R.id.imgPic;
      CircleImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.rcvActiveChallenges;
      RecyclerView rcvActiveChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rcvActiveChallenges == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.txtChallengeCount;
      TextView txtChallengeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeCount == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtMemberCount;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txtPostCount;
      TextView txtPostCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPostCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.vpg;
      ViewPager2 vpg = ViewBindings.findChildViewById(rootView, id);
      if (vpg == null) {
        break missingId;
      }

      // rootView is cast, not searched for, so the layout root must be a CoordinatorLayout. The
      // arguments follow the constructor's order, which must stay in step with it.
      return new GroupActivityBinding((CoordinatorLayout) rootView, appBarLayout, btnShare, btnStatus, cnsMember, cnsToolbarBg, fabAdd, grpActiveChallenges, imgBack, imgCover, imgMore, imgPic, imgReport, rcvActiveChallenges, tab, txtChallengeCount, txtDesc, txtMemberCount, txtPostCount, txtTitle, txtToolbarTitle, txtType, vpg);
    }
    // Example: if appBarLayout and btnShare are found but btnStatus is not, id is R.id.btnStatus
    // and the message ends in id/btnStatus. getResourceName throws Resources.NotFoundException for
    // an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
