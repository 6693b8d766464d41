/*
 * Groups the views of one screen, seventeen counting the root, into public final fields set once
 * by the constructor. Nothing here inflates a layout or looks up ids, so the caller must find each
 * view and pass it in the constructor's order. getRoot returns the ConstraintLayout passed as
 * rootView, which is also public as root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cnsSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final Group grpPlaceholder;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvChallenges;

  @NonNull
  public final RecyclerView rcvEvents;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final RecyclerView rcvPlaces;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final TextView textView;

  /**
   * This is the platform android.widget.Toolbar, not the AndroidX class, so only a view of the
   * platform type fits this field.
   */
  @NonNull
  public final android.widget.Toolbar toolbar;

  @NonNull
  public final TextView txtPlaceholder;

  @NonNull
  public final TextView txtTitle;

  /**
   * Five RecyclerView parameters sit side by side, from rcvChallenges to rcvUsers, and two
   * TextViews close the list. Passing any of them out of order still compiles but wires the wrong
   * list or text to each field, so callers must follow this exact order.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cnsSearch, @NonNull EditText edtSearch, @NonNull Group grpPlaceholder, @NonNull ImageView imageView15, @NonNull ImageView imgBack, @NonNull ImageView imgSearch, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvChallenges, @NonNull RecyclerView rcvEvents, @NonNull RecyclerView rcvGroups, @NonNull RecyclerView rcvPlaces, @NonNull RecyclerView rcvUsers, @NonNull TextView textView, @NonNull android.widget.Toolbar toolbar, @NonNull TextView txtPlaceholder, @NonNull TextView txtTitle) {
    this.root = rootView;
    this.cnsSearch = cnsSearch;
    this.edtSearch = edtSearch;
    this.grpPlaceholder = grpPlaceholder;
    this.imageView15 = imageView15;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.progressBar = progressBar;
    this.rcvChallenges = rcvChallenges;
    this.rcvEvents = rcvEvents;
    this.rcvGroups = rcvGroups;
    this.rcvPlaces = rcvPlaces;
    this.rcvUsers = rcvUsers;
    this.textView = textView;
    this.toolbar = toolbar;
    this.txtPlaceholder = txtPlaceholder;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
