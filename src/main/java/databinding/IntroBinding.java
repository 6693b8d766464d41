/*
 * Holds the intro screen's pager, its scrolling indicator, the next and previous text views, and
 * the ConstraintLayout root that getRoot returns. All five references are passed to the
 * constructor already found; nothing here inflates, finds or checks them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class IntroBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot, so both routes give the same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final AppCompatTextView txtNext;

  @NonNull
  public final AppCompatTextView txtPrevious;

  /**
   * The indicator and the pager are separate fields; this class does not attach the indicator to
   * vpg.
   */
  @NonNull
  public final ViewPager2 vpg;

  public IntroBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollingPagerIndicator indicator, @NonNull AppCompatTextView txtNext, @NonNull AppCompatTextView txtPrevious, @NonNull ViewPager2 vpg) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.txtNext = txtNext;
    this.txtPrevious = txtPrevious;
    this.vpg = vpg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
