/*
 * Keeps typed references to the seven views of a splash screen: three images, a
 * MaterialProgressBar, two text views and the ConstraintLayout root. Callers read these fields
 * instead of looking each view up by id. The constructor is the only way to fill them, and getRoot
 * returns the root it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtVersion;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView8, @NonNull MaterialProgressBar progressBar, @NonNull TextView textView8, @NonNull TextView txtVersion) {
    this.root = rootView;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.progressBar = progressBar;
    this.textView8 = textView8;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
