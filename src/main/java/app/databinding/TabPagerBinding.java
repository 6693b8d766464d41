/*
 * Holds a constraint-layout root, an icon image, a TabLayout and a ViewPager2 as final fields,
 * storing the imageView argument as iconView. A TabLayout does not follow a ViewPager2 by itself,
 * so the two have to be linked, for example with TabLayoutMediator.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleView, @NonNull ViewPager2 pager) {
    this.root = rootView;
    this.iconView = imageView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

}
