/*
 * Holds the views of a screen under a ConstraintLayout root: a toolbar, a back image, a title, a
 * RecyclerView of times and a submit button. There is no inflate or bind, so whoever builds it
 * looks the views up and passes them in. getRoot returns the root it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SelfDeclarationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvTimes;

  @NonNull
  public final TextView textView57;

  /**
   * This is the framework android.widget.Toolbar, not the AndroidX one, so the view passed in must
   * be of that class.
   */
  @NonNull
  public final android.widget.Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  public SelfDeclarationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit, @NonNull ImageView imageView26, @NonNull ImageView imgBack, @NonNull RecyclerView rcvTimes, @NonNull TextView textView57, @NonNull android.widget.Toolbar toolbar, @NonNull TextView txtTitle) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.imageView26 = imageView26;
    this.imgBack = imgBack;
    this.rcvTimes = rcvTimes;
    this.textView57 = textView57;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
