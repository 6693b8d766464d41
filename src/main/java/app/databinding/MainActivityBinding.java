/*
 * Inflates activity_main without a parent and builds a binding for its root, an included bottom
 * bar, a home image and a ViewPager2. The bottom bar is found first, then thirteen of its children
 * are looked up inside it and packed into a BottomBarBinding. Only after that are imgHome and vpg
 * looked up on the root. Two nested labeled blocks keep the failure paths apart: a missing
 * bottom-bar child is named through the bottom bar's resources, a missing top-level view through
 * the root's, each in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valtedor.app.R;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ViewPager2 pager;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding bottomBar, @NonNull ImageView homeIcon,
      @NonNull ViewPager2 pager) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.homeIcon = homeIcon;
    this.pager = pager;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere here.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // i starts as the bottom bar's id, which is what gets reported if the very first lookup fails.
    // Later top-level failures overwrite it before breaking.
    int i = R.id.bottomBar;
    missingId: {
      View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      // Views of the included bottom bar are looked up inside it
      int bottomBarChildId;
      // Inner block. A break here skips the BottomBarBinding and the top-level lookups and lands
      // on the bottom-bar error path, not the outer one.
      missingBottomBarId: {
        bottomBarChildId = R.id.cnsBlog;
        // Lookups are scoped to bottomBar, so an id that exists only elsewhere in activity_main
        // still counts as missing here.
        ConstraintLayout cnsBlog = (ConstraintLayout) ViewBindings.findChildViewById(bottomBar, R.id.cnsBlog);
        if (cnsBlog == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.cnsProfile;
        ConstraintLayout cnsProfile = (ConstraintLayout) ViewBindings.findChildViewById(bottomBar, R.id.cnsProfile);
        if (cnsProfile == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.cnsStore;
        ConstraintLayout cnsStore = (ConstraintLayout) ViewBindings.findChildViewById(bottomBar, R.id.cnsStore);
        if (cnsStore == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.cnsTrend;
        ConstraintLayout cnsTrend = (ConstraintLayout) ViewBindings.findChildViewById(bottomBar, R.id.cnsTrend);
        if (cnsTrend == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.imgBlog;
        ImageView imgBlog = (ImageView) ViewBindings.findChildViewById(bottomBar, R.id.imgBlog);
        if (imgBlog == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.imgProfile;
        ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(bottomBar, R.id.imgProfile);
        if (imgProfile == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.imgStore;
        ImageView imgStore = (ImageView) ViewBindings.findChildViewById(bottomBar, R.id.imgStore);
        if (imgStore == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.imgTrend;
        ImageView imgTrend = (ImageView) ViewBindings.findChildViewById(bottomBar, R.id.imgTrend);
        if (imgTrend == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.space;
        Space space = (Space) ViewBindings.findChildViewById(bottomBar, R.id.space);
        if (space == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.txtBlog;
        TextView txtBlog = (TextView) ViewBindings.findChildViewById(bottomBar, R.id.txtBlog);
        if (txtBlog == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.txtProfile;
        TextView txtProfile = (TextView) ViewBindings.findChildViewById(bottomBar, R.id.txtProfile);
        if (txtProfile == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.txtStore;
        TextView txtStore = (TextView) ViewBindings.findChildViewById(bottomBar, R.id.txtStore);
        if (txtStore == null) {
          break missingBottomBarId;
        }

        bottomBarChildId = R.id.txtTrend;
        TextView txtTrend = (TextView) ViewBindings.findChildViewById(bottomBar, R.id.txtTrend);
        if (txtTrend == null) {
          break missingBottomBarId;
        }

        // All thirteen children were found, so the nested binding is built before any further root
        // lookups. Its root is the included view cast to ConstraintLayout.
        BottomBarBinding bottomBarBinding = new BottomBarBinding((ConstraintLayout) bottomBar,
            cnsBlog, cnsProfile, cnsStore, cnsTrend, imgBlog, imgProfile, imgStore, imgTrend,
            space, txtBlog, txtProfile, txtStore, txtTrend);

        // imgHome and vpg are searched from the activity root. On failure, i is set to the failing
        // id just before breaking to the outer error path.
        ImageView imgHome = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgHome);
        if (imgHome == null) {
          i = R.id.imgHome;
          break missingId;
        }

        ViewPager2 vpg = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpg);
        if (vpg == null) {
          i = R.id.vpg;
          break missingId;
        }

        // Field names differ from the ids: imgHome becomes homeIcon and vpg becomes pager.
        return new MainActivityBinding((ConstraintLayout) rootView, bottomBarBinding, imgHome,
            vpg);
      }
      // Resolved through bottomBar's resources; for example, a missing txtStore yields a message
      // ending in id/txtStore. The throw keeps control from falling through to the outer message.
      String missingBottomBarId = bottomBar.getResources().getResourceName(bottomBarChildId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingBottomBarId));
    }
    // Reached only when bottomBar, imgHome or vpg is absent, with i naming which one.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
