/*
 * Holds a constraint-layout root, a cancel button, a CropImageView and a plain ImageView as final
 * fields, so code that drives cropping can reach them directly. Construction only stores
 * references and does no inflation or lookup.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageView imageView;

  public CropBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull CropImageView cropView, @NonNull ImageView imageView, @NonNull Toolbar toolbar,
      @NonNull TextView titleView) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.cropView = cropView;
    this.imageView = imageView;
  }
}
