/*
 * Groups a constraint-layout root, a button and a RecyclerView into final fields. The constructor
 * only assigns references and does no lookup or check of its own, so the @NonNull annotations are
 * the only contract on its inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView list;

  public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView list, @NonNull TextView headerView, @NonNull View footerView) {
    this.root = rootView;
    this.button = button;
    this.list = list;
  }
}
