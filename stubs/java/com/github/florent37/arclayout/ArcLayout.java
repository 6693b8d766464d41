// Stand-in for florent37's ArcLayout (com.github.florent37:arclayout, not served): a plain FrameLayout.
package com.github.florent37.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {
  public ArcLayout(Context context) {
    super(context);
  }

  /**
   * Arc attributes ignored; the library clips an arc.
   */
  public ArcLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
