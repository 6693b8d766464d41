/*
 * Binds the scanner screen's layout R.layout.activity: a DecoratedBarcodeView plus back and torch
 * images under a ConstraintLayout root. The one-argument inflate creates an unattached view, the
 * three-argument one may add it to a parent, and both end in bind, which checks the three ids in
 * order and throws naming the first one it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valtedor.app.R;

public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeScanner;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTorch;

  public ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull DecoratedBarcodeView decoratedBarcodeScanner, @NonNull ImageView imgBack, @NonNull ImageView imgTorch) {
    this.rootView = rootView;
    this.decoratedBarcodeScanner = decoratedBarcodeScanner;
    this.imgBack = imgBack;
    this.imgTorch = imgTorch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes from the XML are dropped, since no
    // parent is there to build params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so the code after the
    // block names exactly that view; if imgBack is absent, imgTorch is never looked up.
    missingId: {
      id = R.id.decoratedBarcodeScanner;
      DecoratedBarcodeView decoratedBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTorch;
      ImageView imgTorch = ViewBindings.findChildViewById(rootView, id);
      if (imgTorch == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type makes this cast throw.
      return new ActivityBinding((ConstraintLayout) rootView, decoratedBarcodeScanner, imgBack, imgTorch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
