/*
 * Binds the activity_create_post layout: inflate builds the view tree from that resource and
 * passes its root to bind. bind looks up nine child views by id and stores them, with the private
 * root, in final fields. The class name and the layout name differ, so the resource is tied to
 * this class only through the inflate call here. bind either returns a binding with every field
 * set or throws a NullPointerException that names the first id it could not find, in the order the
 * lookups run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valtedor.app.R;

public final class CreatePostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText edtLink;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAdd;

  @NonNull
  public final TextView txtTitle;

  public CreatePostBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull EditText edtLink, @NonNull EditText edtNote, @NonNull EditText edtTitle, @NonNull ImageView imgBack, @NonNull RecyclerView rcvImages, @NonNull Toolbar toolbar, @NonNull TextView txtAdd, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.edtLink = edtLink;
    this.edtNote = edtNote;
    this.edtTitle = edtTitle;
    this.imgBack = imgBack;
    this.rcvImages = rcvImages;
    this.toolbar = toolbar;
    this.txtAdd = txtAdd;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; whoever
    // adds the view later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is activity_create_post, not a name matching this class. Attaching is
    // left to the lines below so that root is the layout's own root, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the one that came back null.
    int id;
    missingId: {
      // This ConstraintLayout is a child found by id, separate from the root, which is passed to
      // the constructor on its own.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edt_link;
      EditText edtLink = ViewBindings.findChildViewById(rootView, id);
      if (edtLink == null) {
        break missingId;
      }

      id = R.id.edt_note;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      // The three EditText lookups, edt_link, edt_note and edt_title, must each stay paired with
      // their own field, since the compiler cannot tell them apart by type.
      id = R.id.edt_title;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcv_images;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_add;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. constraintLayout comes right after the
      // root and both are ConstraintLayouts, so swapping them compiles. The cast needs a
      // ConstraintLayout root.
      return new CreatePostBinding((ConstraintLayout) rootView, constraintLayout, edtLink, edtNote, edtTitle, imgBack, rcvImages, toolbar, txtAdd, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
