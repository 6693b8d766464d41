/*
 * Lists users as search item rows in a RecyclerView. Each row shows the full name in subtitleText
 * and, when it is non-empty, the description in titleText; otherwise titleText is gone. Glide
 * loads the avatar with lazily built options. Clicking a row sends the user at that position to
 * listener.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import com.bumptech.glide.Glide;
import com.valtedor.app.model.search.User;

import app.databinding.SearchItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import com.bumptech.glide.request.RequestOptions;

public final class UserAdapter extends RecyclerView.Adapter {
 /**
  * UserAvatarOptions is invoked once per adapter, when a bind first reads the value.
  */
 public final Lazy avatarOptions = LazyKt.lazy(UserAvatarOptions.INSTANCE);
  /**
   * Reassigning this list takes effect only after a notify call.
   */
  public List<User> users = new ArrayList<>();

 public OnUserClickListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
   UserViewHolder viewHolder = (UserViewHolder) holder;
    User user = users.get(position);
    // Unlike the other search adapters, the row's main text here comes from getFull_name rather
    // than a title.
    viewHolder.binding.subtitleText.setText(user.getFull_name());
    if (user.getDescription().length() > 0) {
      viewHolder.binding.titleText.setText(user.getDescription());
      viewHolder.binding.titleText.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.titleText.setVisibility(View.GONE);
    }
    Glide.with(viewHolder.binding.getRoot().getContext()).load(user.getAvatar()).apply((RequestOptions) avatarOptions.getValue()).into(viewHolder.binding.avatar);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new UserViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public int getItemCount() {
    return users.size();
  }

  public interface OnUserClickListener {
    void onUserClick(User user);
  }

  public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public SearchItemBinding binding;

    public UserViewHolder(SearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(this);
    }

    public void onClick(View v) {
      // Guards against NO_POSITION, which would otherwise index users with minus one.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (v.getId() == binding.getRoot().getId()) {
        if (listener != null) listener.onUserClick(users.get(getAdapterPosition()));
      }
    }
  }
}
