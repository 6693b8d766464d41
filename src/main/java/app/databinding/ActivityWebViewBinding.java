/*
 * Holds the views of a web page screen (an AppBarLayout, back image, MaterialProgressBar, title
 * text and WebView) with their ConstraintLayout root. The constructor stores all of them exactly
 * as passed.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The root is public here under the name rootView, so callers can read it directly or through
   * getRoot, and both give the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgBack, @NonNull MaterialProgressBar progressBar, @NonNull TextView txtTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
