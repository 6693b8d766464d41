/*
 * Binds the dialog_workout layout: a restart button, a card, two guidelines, a fragment container
 * with id map, four generically named text views textView38 to textView41, and four value text
 * views for active time, calories, distance and steps. inflate produces the tree and bind resolves
 * all thirteen children by id, in the order they are declared, before building the binding. A
 * single missing id aborts with an exception naming it. No fragment is added to map and no text is
 * set here; the class only collects references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

/** Binding of layout dialog_workout. */
public final class DialogWorkoutBinding implements ViewBinding {
  /**
   * Private; getRoot is the accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRestart;

  /**
   * Looked up and stored like the other children; nothing here configures the card.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Guidelines are views, so they are looked up and stored like any other child even though they
   * draw no content.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * Only the FragmentContainerView is stored; no fragment inside it is reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView txtActiveTime;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtSteps;

  /**
   * Fourteen arguments in a fixed order; the eight TextView parameters share one type, so a
   * misordered call compiles and silently swaps their fields.
   */
  public DialogWorkoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRestart, @NonNull CardView cardView, @NonNull Guideline leftGuideline, @NonNull FragmentContainerView map, @NonNull Guideline rightGuideline, @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView txtActiveTime, @NonNull TextView txtCalories, @NonNull TextView txtDistance, @NonNull TextView txtSteps) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.cardView = cardView;
    this.leftGuideline = leftGuideline;
    this.map = map;
    this.rightGuideline = rightGuideline;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.txtActiveTime = txtActiveTime;
    this.txtCalories = txtCalories;
    this.txtDistance = txtDistance;
    this.txtSteps = txtSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: null parent and no attach, leaving placement of the root to the caller.
   */
  @NonNull
  public static DialogWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only; when attachToParent is true, the addView below needs it
    // non-null or throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id left on the missing view, so
    // the order here decides which id gets reported.
    missingId: {
      id = R.id.btnRestart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.map;
      // findChildViewById is generic, so if the layout puts a view of another type under this id,
      // the assignment throws ClassCastException instead of yielding null.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.txtActiveTime;
      TextView txtActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTime == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      TextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed; the root must be a ConstraintLayout or
      // the cast throws.
      return new DialogWorkoutBinding((ConstraintLayout) rootView, btnRestart, cardView, leftGuideline, map, rightGuideline, textView38, textView39, textView40, textView41, txtActiveTime, txtCalories, txtDistance, txtSteps);
    }
    // If txtCalories is missing, the ten lookups before it succeed, id holds R.id.txtCalories, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
