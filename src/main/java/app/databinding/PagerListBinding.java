/*
 * Holds a constraint-layout root, a back image, a ScrollingPagerIndicator and a RecyclerView as
 * final fields. The constructor stores some of them under new names, with imageView becoming
 * imgBack and list becoming rcvImages, and does no lookup of its own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView rcvImages;

  public PagerListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar, @NonNull TextView searchView) {
    this.root = rootView;
    this.imgBack = imageView;
    this.indicator = pagerIndicator;
    this.rcvImages = list;
  }

}
