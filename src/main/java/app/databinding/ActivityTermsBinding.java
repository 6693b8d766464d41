/*
 * Bundles the views of a terms screen (back image, toolbar, title text and WebView) with their
 * ConstraintLayout root. The constructor stores them and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the platform android.widget.Toolbar, so an androidx Toolbar cannot be passed in this
   * slot.
   */
  @NonNull
  public final android.widget.Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  public ActivityTermsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull android.widget.Toolbar toolbar, @NonNull TextView txtTitle, @NonNull WebView webView) {
    this.root = rootView;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
