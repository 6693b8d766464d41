/*
 * Lists join requests in a RecyclerView, showing each requester's name and avatar, and passes taps
 * on the row's two buttons to a listener along with the request and its position. Rows are
 * inflated from a generated binding and filled from requests by position. Avatars load through
 * Glide with options that JoinRequestAvatarOptions builds lazily. The requests list and the
 * listener are public and set by the caller, which must notify the adapter after it changes the
 * list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.model.JoinRequestData;

import de.hdodenhof.circleimageview.CircleImageView;

import rowbinding.CommentItemBinding;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class JoinRequestAdapter extends RecyclerView.Adapter {

  public List<JoinRequestData> requests;

  public final Lazy avatarOptions;

  public JoinRequestListener listener;

  public final class JoinRequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentItemBinding binding;

    public JoinRequestViewHolder(CommentItemBinding commentItemBinding) {
      super(commentItemBinding.getRoot());
      binding = commentItemBinding;
      ((Button) commentItemBinding.primaryButton).setOnClickListener(this);
      ((Button) binding.secondaryButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Ignores taps on a row that has no adapter position, such as one being removed, because
      // indexing requests with NO_POSITION would throw.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      // Matches the clicked view by identity against each button, and the else-if means one tap
      // triggers at most one of the two callbacks.
      if (Intrinsics.areEqual(view, (Button) binding.primaryButton)) {
        if (listener != null) {
          JoinRequestListener joinRequestListener = listener;
          JoinRequestData joinRequestData = requests.get(getAdapterPosition());
          joinRequestListener.onPrimaryActionClick(joinRequestData, getAdapterPosition());
        }
      } else if (Intrinsics.areEqual(view, (Button) binding.secondaryButton)) {
        if (listener != null) {
          JoinRequestListener joinRequestListener = listener;
          JoinRequestData joinRequestData = requests.get(getAdapterPosition());
          joinRequestListener.onSecondaryActionClick(joinRequestData, getAdapterPosition());
        }
      }
    }
  }

  public interface JoinRequestListener {
    void onSecondaryActionClick(JoinRequestData request, int position);

    void onPrimaryActionClick(JoinRequestData request, int position);
  }

  public JoinRequestAdapter() {
    requests = new ArrayList();
    avatarOptions = LazyKt.lazy(JoinRequestAvatarOptions.INSTANCE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    CommentItemBinding inflate = CommentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

    return new JoinRequestViewHolder(inflate);
  }

  @Override
  public int getItemCount() {
    return requests.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    JoinRequestViewHolder holder_ = (JoinRequestViewHolder) holder;

    JoinRequestData request = requests.get(position);

    TextView textView = (TextView) holder_.binding.secondText;
    // Builds the display name as first name, a space, then last name. A null last name becomes
    // empty, so a first name "A" with no last name shows as "A " with a trailing space.
    StringBuilder sb = new StringBuilder();
    sb.append(request.getFirst_name());
    sb.append(' ');
    String last_name = request.getLast_name();
    if (last_name == null) {
      last_name = "";
    }
    sb.append(last_name);
    textView.setText(sb.toString());

    Glide.with(holder_.binding.getRoot().getContext()).load(request.getAvatar())
        .apply((RequestOptions) avatarOptions.getValue())
        .into((CircleImageView) holder_.binding.imageView);
  }
}
