/*
 * Holds fragment_blog's ConstraintLayout root and its WebView as passed to the constructor; there
 * is no inflate or bind, so the caller supplies both views.
 */
package bindings;

import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout fragment_blog.
 */
public final class ItemChallengeImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  public ItemChallengeImageBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
