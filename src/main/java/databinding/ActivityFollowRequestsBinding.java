/*
 * Holds direct references to the views of the follow-requests layout so callers avoid repeated id
 * lookups. Both inflate overloads end in bind, and a caller with an already inflated root can call
 * bind directly. An instance exists only once all four required children have been found, and its
 * final fields keep pointing at the same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityFollowRequestsBinding implements ViewBinding {
  /**
   * The root is a public field here, so callers can read it directly as well as through getRoot;
   * both give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Group grpPlaceholder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvRequests;

  public ActivityFollowRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpPlaceholder, @NonNull ImageView imgBack, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvRequests) {
    this.root = rootView;
    this.grpPlaceholder = grpPlaceholder;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rcvRequests = rcvRequests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFollowRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters, and
    // the addView call below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the first one missing is named in the exception. */
  @NonNull
  public static ActivityFollowRequestsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried. If grpPlaceholder and rcvRequests were both
    // absent, the message would name grpPlaceholder.
    int id;
    missingId: {
      id = R.id.grpPlaceholder;
      Group grpPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (grpPlaceholder == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvRequests;
      RecyclerView rcvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rcvRequests == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view message.
      return new ActivityFollowRequestsBinding((ConstraintLayout) rootView, grpPlaceholder, imgBack, progressBar, rcvRequests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
