/*
 * Holds the screenshot screen's root, share button, back image, screenshot image and toolbar. It
 * has no inflate or bind, so the caller finds the views and passes them in, and getRoot returns
 * the same object as the public root field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScreenshotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgScreenshot;

  /**
   * Spelled out in full as the platform Toolbar, the same class the import names.
   */
  @NonNull
  public final android.widget.Toolbar toolbar;

  public ScreenshotBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare, @NonNull ImageView imgBack, @NonNull ImageView imgScreenshot, @NonNull android.widget.Toolbar toolbar) {
    this.root = rootView;
    this.btnShare = btnShare;
    this.imgBack = imgBack;
    this.imgScreenshot = imgScreenshot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
