/*
 * Holds thirteen views of one screen, root included, as public final fields that the constructor
 * sets once and nothing changes afterwards. There is no inflate or bind here, so whoever creates
 * it must already have found every view and must pass them in the constructor's order. getRoot
 * returns the CoordinatorLayout passed as rootView.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnMoreRequests;

  @NonNull
  public final ConstraintLayout cnsRequests;

  @NonNull
  public final Group grpPlaceholder;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvNotifications;

  @NonNull
  public final RecyclerView rcvRequests;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtPlaceholder;

  @NonNull
  public final TextView txtTitle;

  /**
   * Several parameters share a type: rcvNotifications and rcvRequests, imageView15 and imgBack,
   * and the three TextViews at the end. Swapping two of them still compiles but ties each field to
   * the wrong view, so the argument order must match this list.
   */
  public ActivityNotificationsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull Button btnMoreRequests, @NonNull ConstraintLayout cnsRequests, @NonNull Group grpPlaceholder, @NonNull ImageView imageView15, @NonNull ImageView imgBack, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvNotifications, @NonNull RecyclerView rcvRequests, @NonNull TextView textView, @NonNull TextView txtPlaceholder, @NonNull TextView txtTitle) {
    // The parameter named rootView is stored in the public field root, the same object getRoot
    // returns.
    this.root = rootView;
    this.appbar = appbar;
    this.btnMoreRequests = btnMoreRequests;
    this.cnsRequests = cnsRequests;
    this.grpPlaceholder = grpPlaceholder;
    this.imageView15 = imageView15;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rcvNotifications = rcvNotifications;
    this.rcvRequests = rcvRequests;
    this.textView = textView;
    this.txtPlaceholder = txtPlaceholder;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }
}
