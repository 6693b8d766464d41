/*
 * Holds direct references to the views of the map direction screen so callers can reach them
 * without repeated lookups by id. The constructor is the only way in: whoever builds the binding
 * must already have found each view under the root and pass them in parameter order, since every
 * field is final and set once. getRoot returns the same ConstraintLayout that was passed as
 * rootView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * View binding for layout fragment_map_direction.
 */
public final class FragmentMapDirectionBinding {
  /**
   * Stored under the name root but filled from the rootView constructor argument, and getRoot
   * returns this exact instance.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout26;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final MaterialProgressBar gpsProgressBar;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references, so showing or
   * hiding grpContent or grpGettingLocation affects several views at once.
   */
  @NonNull
  public final Group grpContent;

  @NonNull
  public final Group grpGettingLocation;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  /**
   * Each argument is stored unchanged and nothing here checks it, so a null passed in shows up
   * only later, when that field is used.
   */
  public FragmentMapDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout26, @NonNull FloatingActionButton fabCurrentLocation, @NonNull MaterialProgressBar gpsProgressBar, @NonNull Group grpContent, @NonNull Group grpGettingLocation, @NonNull FragmentContainerView map, @NonNull MaterialProgressBar progressBar, @NonNull TextView textView51, @NonNull TextView textView53, @NonNull TextView textView54, @NonNull View view14, @NonNull View view15, @NonNull View view16) {
    this.root = rootView;
    this.constraintLayout26 = constraintLayout26;
    this.fabCurrentLocation = fabCurrentLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.grpContent = grpContent;
    this.grpGettingLocation = grpGettingLocation;
    this.map = map;
    this.progressBar = progressBar;
    this.textView51 = textView51;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
