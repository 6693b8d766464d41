/*
 * Holds typed references to the fragment_trend layout's root, its TabLayout and its ViewPager2.
 * Inflation builds the view tree detached, may add it to a parent, and hands it to bind. bind
 * requires both children and throws if either id matches nothing below the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.valtedor.app.R;

/** Binding of layout fragment_trend. */
public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vpg;

  public FragmentTrendBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tab, @NonNull ViewPager2 vpg) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpg = vpg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached first; when attachToParent is true it is added with addView,
    // so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vpg;
      ViewPager2 vpg = ViewBindings.findChildViewById(rootView, id);
      if (vpg == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must itself be a ConstraintLayout or the
      // cast throws.
      return new FragmentTrendBinding((ConstraintLayout) rootView, tab, vpg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacks vpg, id is left equal to R.id.vpg, and that resource's name
    // follows the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
