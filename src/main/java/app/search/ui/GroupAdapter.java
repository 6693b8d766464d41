/*
 * Binds groups to search item rows for a RecyclerView. Each bind writes the title to subtitleText,
 * shows or hides titleText depending on whether the description is empty, and loads the avatar
 * through Glide with options created lazily once per adapter. Root-view clicks give listener the
 * group at the holder's current adapter position.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import com.bumptech.glide.Glide;
import com.valtedor.app.model.search.Group;

import app.databinding.SearchItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import com.bumptech.glide.request.RequestOptions;

public final class GroupAdapter extends RecyclerView.Adapter {
 /**
  * The first getValue invokes GroupAvatarOptions, and later binds reuse the same RequestOptions.
  */
 public final Lazy avatarOptions = LazyKt.lazy(GroupAvatarOptions.INSTANCE);
  /**
   * Rows change only after a notify call, not when this list is reassigned.
   */
  public List<Group> groups = new ArrayList<>();

 public OnGroupClickListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
   GroupViewHolder viewHolder = (GroupViewHolder) holder;
    Group group = groups.get(position);
    viewHolder.binding.subtitleText.setText(group.getTitle());
    // The description must be non-null; for example, an empty string hides titleText.
    if (group.getDescription().length() > 0) {
      viewHolder.binding.titleText.setText(group.getDescription());
      viewHolder.binding.titleText.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.titleText.setVisibility(View.GONE);
    }
    Glide.with(viewHolder.binding.getRoot().getContext()).load(group.getAvatar()).apply((RequestOptions) avatarOptions.getValue()).into(viewHolder.binding.avatar);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GroupViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public int getItemCount() {
    return groups.size();
  }

  public interface OnGroupClickListener {
    void onGroupClick(Group group);
  }

  public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public SearchItemBinding binding;

    public GroupViewHolder(SearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(this);
    }

    public void onClick(View v) {
      // A holder whose item was removed reports NO_POSITION, and groups.get with it would throw.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (v.getId() == binding.getRoot().getId()) {
        // Reading the field once means the null check and the call use the same listener even if
        // the field is reassigned in between.
        OnGroupClickListener listener = GroupAdapter.this.listener;
        if (listener != null) listener.onGroupClick(groups.get(getAdapterPosition()));
      }
    }
  }
}
