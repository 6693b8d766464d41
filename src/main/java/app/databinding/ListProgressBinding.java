/*
 * Holds a constraint-layout root, a back icon, a RecyclerView and a title label as final fields.
 * Construction only assigns references and configures nothing, so adapters, layout managers and
 * click listeners have to be set by whoever uses the binding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ListProgressBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  public ListProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBack,
      @NonNull MaterialProgressBar progressView, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView searchView) {
    this.root = rootView;
    this.iconBack = iconBack;
    this.list = list;
    this.titleText = titleText;
  }
}
