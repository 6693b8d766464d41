/*
 * Holds typed references to the location-picker layout: a map container, a search box with a
 * result card and list, a pin with its label, and buttons for current location and sending. Both
 * inflate overloads end in bind. bind looks up eighteen required children one after another and
 * builds the instance only when every lookup returns a view. On the first missing one it stops and
 * throws with that id's resource name, so later ids are never checked. The root is private and
 * reached through getRoot; the remaining fields are public and final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtedor.app.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityLocationPickerBinding implements ViewBinding {
  /**
   * The same ConstraintLayout passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendLocation;

  @NonNull
  public final ConstraintLayout cnsPinText;

  @NonNull
  public final ConstraintLayout cnsSearch;

  @NonNull
  public final CardView crdSearchResult;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  /**
   * grpPin and grpSearchPlaceholder are ConstraintLayout Groups, which reference other views in
   * the same ConstraintLayout by id rather than containing them.
   */
  @NonNull
  public final Group grpPin;

  @NonNull
  public final Group grpSearchPlaceholder;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView imgPlaceholder;

  /**
   * A FragmentContainerView only hosts a fragment. The binding gives access to the container view,
   * not to the fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvSearchResult;

  @NonNull
  public final TextView txtLocationName;

  @NonNull
  public final TextView txtPlaceholder;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View vSearchBackground;

  public ActivityLocationPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendLocation, @NonNull ConstraintLayout cnsPinText, @NonNull ConstraintLayout cnsSearch, @NonNull CardView crdSearchResult, @NonNull EditText edtSearch, @NonNull FloatingActionButton fabCurrentLocation, @NonNull Group grpPin, @NonNull Group grpSearchPlaceholder, @NonNull ImageView imageView17, @NonNull ImageView imgClear, @NonNull ImageView imgPin, @NonNull ImageView imgPlaceholder, @NonNull FragmentContainerView map, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rcvSearchResult, @NonNull TextView txtLocationName, @NonNull TextView txtPlaceholder, @NonNull View vSearchBackground) {
    this.rootView = rootView;
    this.btnSendLocation = btnSendLocation;
    this.cnsPinText = cnsPinText;
    this.cnsSearch = cnsSearch;
    this.crdSearchResult = crdSearchResult;
    this.edtSearch = edtSearch;
    this.fabCurrentLocation = fabCurrentLocation;
    this.grpPin = grpPin;
    this.grpSearchPlaceholder = grpSearchPlaceholder;
    this.imageView17 = imageView17;
    this.imgClear = imgClear;
    this.imgPin = imgPin;
    this.imgPlaceholder = imgPlaceholder;
    this.map = map;
    this.progressBar = progressBar;
    this.rcvSearchResult = rcvSearchResult;
    this.txtLocationName = txtLocationName;
    this.txtPlaceholder = txtPlaceholder;
    this.vSearchBackground = vSearchBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The parent is used only for
    // layout parameters, and the addView below attaches, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // id records the id currently being looked up. A break leaves it pointing at the one that was
    // missing, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.btnSendLocation;
      // findChildViewById is generic, so the assignment casts the result. A view found under this
      // id but of another type throws ClassCastException here rather than breaking out.
      Button btnSendLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLocation == null) {
        break missingId;
      }

      id = R.id.cnsPinText;
      ConstraintLayout cnsPinText = ViewBindings.findChildViewById(rootView, id);
      if (cnsPinText == null) {
        break missingId;
      }

      id = R.id.cnsSearch;
      ConstraintLayout cnsSearch = ViewBindings.findChildViewById(rootView, id);
      if (cnsSearch == null) {
        break missingId;
      }

      id = R.id.crdSearchResult;
      CardView crdSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (crdSearchResult == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fabCurrentLocation;
      // FloatingActionButton comes from the Material Components library, so this layout needs that
      // dependency for the lookup to succeed.
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.grpPin;
      Group grpPin = ViewBindings.findChildViewById(rootView, id);
      if (grpPin == null) {
        break missingId;
      }

      id = R.id.grpSearchPlaceholder;
      Group grpSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (grpSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.imgPlaceholder;
      ImageView imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.map;
      // The lookup order is the order of the fields, not the visual order. A layout missing both
      // map and vSearchBackground reports map, because it is checked earlier.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvSearchResult;
      RecyclerView rcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchResult == null) {
        break missingId;
      }

      id = R.id.txtLocationName;
      TextView txtLocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationName == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      id = R.id.vSearchBackground;
      // Last of the eighteen checks. Reaching the return below means none of them broke out.
      View vSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBackground == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A different root type raises
      // ClassCastException instead of the missing-view exception.
      return new ActivityLocationPickerBinding((ConstraintLayout) rootView, btnSendLocation, cnsPinText, cnsSearch, crdSearchResult, edtSearch, fabCurrentLocation, grpPin, grpSearchPlaceholder, imageView17, imgClear, imgPin, imgPlaceholder, map, progressBar, rcvSearchResult, txtLocationName, txtPlaceholder, vSearchBackground);
    }
    // The message is built only on failure, from the id left by the last assignment before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
