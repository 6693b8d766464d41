/*
 * Holds a constraint-layout root, a button and an EditText as final fields. The constructor does
 * no lookup and no validation, so whatever views are passed are stored exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText input, @NonNull ImageView imageView, @NonNull TextView searchView,
      @NonNull View viewDialog) {
    this.root = rootView;
    this.button = button;
    this.input = input;
  }

}
