/*
 * Inflates the dialog_challenge_direction layout and wraps it in a binding that exposes the root,
 * two buttons and a RecyclerView. inflate always inflates without attaching, adds the view to the
 * parent itself when asked, then hands it to bind. bind checks fifteen child ids in a fixed order
 * and builds the binding with variant 1 only if all of them are found. Otherwise it throws an
 * exception naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;

public final class DetailBinding {
  // Layout variant this binding was created for
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerView list;

  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull CardView cardView, @NonNull Guideline bottomView,
      @NonNull FragmentContainerView mapLayout, @NonNull RecyclerView list,
      @NonNull Guideline guidelineEnd, @NonNull TextView chatText,
      @NonNull TextView codeText, @NonNull TextView countText, @NonNull TextView keyText,
      @NonNull TextView titleText, @NonNull TextView toText, @NonNull TextView valueText,
      @NonNull TextView viewText, int variant) {
    this.variant = variant;
    // Both branches assign the same four views, so a binding built with any variant exposes
    // identical fields.
    if (variant != 1) {
      this.root = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.list = list;
      return;
    }
    this.root = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.list = list;
  }

  /** Inflates dialog_challenge_direction (variant 1). */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for layout params
    // without adding the view. The optional attach then happens explicitly before binding, so bind
    // sees the same view either way. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_challenge_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds a dialog_challenge_direction view (variant 1); names the first missing view. */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block. Each failed lookup breaks out to the error path below, and the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.primaryButton;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id. A view of the wrong type would instead fail the implicit cast with a
      // ClassCastException, not take the null path.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      Guideline bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The container is looked up under R.id.map and passed as the constructor's mapLayout
      // argument.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.chatText;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.keyText;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toText;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // Reaching this point means all fifteen lookups succeeded. The cast requires the layout's
      // top-level view to be a ConstraintLayout.
      return new DetailBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, cardView,
          bottomView, map, list, guidelineEnd, chatText, codeText, countText, keyText, titleText,
          toText, valueText, viewText, 1);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // codeText gives a message ending in id/codeText.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with a NullPointerException rather than leaving
    // a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
