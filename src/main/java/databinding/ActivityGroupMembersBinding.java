/*
 * Holds typed references to the group-members layout, whose root is a CoordinatorLayout with an
 * app bar, an admin area and a members list. Both inflate overloads end in bind, which finds ten
 * required children in a fixed order. It builds the instance only when every one is present;
 * otherwise it throws with the resource name of the first missing id. Fields are final and public
 * apart from the root, which callers reach through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.valtedor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGroupMembersBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, and it returns this same view for the life of the
   * instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout cnsAdmin;

  @NonNull
  public final ConstraintLayout cnsMembers;

  @NonNull
  public final CircleImageView imgAdminPic;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppBarLayout productAppbar;

  @NonNull
  public final RecyclerView rcvMembers;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtAdminName;

  @NonNull
  public final TextView txtTitle;

  public ActivityGroupMembersBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout cnsAdmin, @NonNull ConstraintLayout cnsMembers, @NonNull CircleImageView imgAdminPic, @NonNull ImageView imgBack, @NonNull AppBarLayout productAppbar, @NonNull RecyclerView rcvMembers, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView txtAdminName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cnsAdmin = cnsAdmin;
    this.cnsMembers = cnsMembers;
    this.imgAdminPic = imgAdminPic;
    this.imgBack = imgBack;
    this.productAppbar = productAppbar;
    this.rcvMembers = rcvMembers;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtAdminName = txtAdminName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the XML root's layout parameters are not
    // applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout parameters,
    // and addView below attaches the view, which fails if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMembersBinding bind(@NonNull View rootView) {
    // id must be updated before each lookup, because the code after the labelled block reads it to
    // build the message.
    int id;
    missingId: {
      // Several resource ids here use underscores (cns_admin, img_back, txt_title) while their
      // fields are camelCase. cnsMembers, textView and textView2 keep the same spelling in both.
      id = R.id.cns_admin;
      ConstraintLayout cnsAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cnsAdmin == null) {
        break missingId;
      }

      id = R.id.cnsMembers;
      ConstraintLayout cnsMembers = ViewBindings.findChildViewById(rootView, id);
      if (cnsMembers == null) {
        break missingId;
      }

      id = R.id.img_admin_pic;
      CircleImageView imgAdminPic = ViewBindings.findChildViewById(rootView, id);
      if (imgAdminPic == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.product_appbar;
      AppBarLayout productAppbar = ViewBindings.findChildViewById(rootView, id);
      if (productAppbar == null) {
        break missingId;
      }

      id = R.id.rcv_members;
      RecyclerView rcvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcvMembers == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txt_admin_name;
      TextView txtAdminName = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast needs the root to be a
      // CoordinatorLayout, or a ClassCastException is thrown instead of the missing-view error.
      return new ActivityGroupMembersBinding((CoordinatorLayout) rootView, cnsAdmin, cnsMembers, imgAdminPic, imgBack, productAppbar, rcvMembers, textView, textView2, txtAdminName, txtTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name. For example, a layout
    // without img_admin_pic yields a message ending in that name, since cns_admin and cnsMembers
    // were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
