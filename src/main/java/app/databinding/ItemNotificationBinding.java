/*
 * Pairs the item_notification root with its TextView and a plain View named vViewed, all supplied
 * by the caller and fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout item_notification.
 */
public final class ItemNotificationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final View vViewed;

  public ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtNotification, @NonNull View vViewed) {
    this.rootView = rootView;
    this.txtNotification = txtNotification;
    this.vViewed = vViewed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
