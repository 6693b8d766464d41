/*
 * Shows a list of challenges as search item rows in a RecyclerView. Each row puts the title in
 * subtitleText and the description in titleText, and hides titleText when the description is
 * empty. The avatar loads through Glide with options built once per adapter. A tap on a row hands
 * the challenge at that row's current position to listener.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import com.bumptech.glide.Glide;
import com.valtedor.app.model.search.Challenge;

import app.databinding.SearchItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import com.bumptech.glide.request.RequestOptions;

public final class ChallengeAdapter extends RecyclerView.Adapter {
 /**
  * Built on the first getValue from ChallengeAvatarOptions and reused by every later bind; the
  * Lazy is raw, which is why onBindViewHolder casts.
  */
 public final Lazy avatarOptions = LazyKt.lazy(ChallengeAvatarOptions.INSTANCE);
  /**
   * Assigning a new list does not redraw rows by itself; RecyclerView only rebinds after a notify
   * call.
   */
  public List<Challenge> challenges = new ArrayList<>();

 public OnChallengeClickListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
   ChallengeViewHolder viewHolder = (ChallengeViewHolder) holder;
    Challenge challenge = challenges.get(position);
    viewHolder.binding.subtitleText.setText(challenge.getTitle());
    // getDescription must not return null, since length() is called on it.
    if (challenge.getDescription().length() > 0) {
      viewHolder.binding.titleText.setText(challenge.getDescription());
      viewHolder.binding.titleText.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.titleText.setVisibility(View.GONE);
    }
    Glide.with(viewHolder.binding.getRoot().getContext()).load(challenge.getAvatar()).apply((RequestOptions) avatarOptions.getValue()).into(viewHolder.binding.avatar);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ChallengeViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public int getItemCount() {
    return challenges.size();
  }

  public interface OnChallengeClickListener {
    void onChallengeClick(Challenge challenge);
  }

  public final class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public SearchItemBinding binding;

    public ChallengeViewHolder(SearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(this);
    }

    public void onClick(View v) {
      // NO_POSITION means the holder no longer maps to an item, so using it as an index into
      // challenges would fail.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (v.getId() == binding.getRoot().getId()) {
        if (listener != null) listener.onChallengeClick(challenges.get(getAdapterPosition()));
      }
    }
  }
}
