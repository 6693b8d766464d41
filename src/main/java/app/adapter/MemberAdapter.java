/*
 * Lists group members in a RecyclerView, each row showing the member's full name, joined_at value
 * and avatar, and reports a tap on a whole row to a listener. onCreateViewHolder inflates the
 * member row layout by hand and looks up each required child before building the binding; if a
 * child is missing, it throws with that view's name. onBindViewHolder fills a row from members at
 * its position and loads the avatar through Glide, using options built once on first use.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchItemBinding;

import com.valtedor.app.R;
import com.valtedor.app.model.MemberData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MemberAdapter extends RecyclerView.Adapter {

  public List<MemberData> members;

  public final Lazy avatarOptions;

  public MemberListener listener;

  public final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public SearchItemBinding binding;

    public MemberViewHolder(SearchItemBinding searchItemBinding) {
      super(searchItemBinding.getRoot());
      binding = searchItemBinding;
      searchItemBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // A tap on a row that has no adapter position, as happens while it is being removed, is
      // dropped before members is indexed.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (view.getId() == binding.getRoot().getId()) {
        if (listener != null) {
          MemberListener memberListener = listener;
          MemberData memberData = members.get(getAdapterPosition());
          memberListener.onMemberClick(memberData);
        }
      }
    }
  }

  public interface MemberListener {
    void onMemberClick(MemberData member);
  }

  public MemberAdapter() {
    members = new ArrayList();
    avatarOptions = LazyKt.lazy(MemberAvatarOptions.INSTANCE);
  }

  @Override
  public int getItemCount() {
    return members.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MemberViewHolder holder_ = (MemberViewHolder) holder;

    MemberData member = members.get(position);

    // The full name goes into subtitleText and the joined_at value into titleText. A null last
    // name becomes empty, so only a trailing space follows the first name.
    TextView textView = holder_.binding.subtitleText;
    StringBuilder sb = new StringBuilder();
    sb.append(member.getFirst_name());
    sb.append(' ');
    String last_name = member.getLast_name();
    if (last_name == null) {
      last_name = "";
    }
    sb.append(last_name);
    textView.setText(sb.toString());

    TextView textView2 = holder_.binding.titleText;
    textView2.setText(member.getJoined_at());

    Glide.with(holder_.binding.getRoot().getContext()).load(member.getAvatar())
        .apply((RequestOptions) avatarOptions.getValue())
        .into(holder_.binding.avatar);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_member, viewGroup, false);

    // id is set to the resource id of each view just before that view is looked up, so when a
    // lookup returns null the exception below names that view. For example, if cns_info is present
    // but img_user_pic is not, the message ends with the img_user_pic resource name.
    int id = R.id.cns_info;
    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.cns_info);

    if (constraintLayout2 != null) {
      id = R.id.img_user_pic;
      CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(constraintLayout, R.id.img_user_pic);

      if (circleImageView != null) {
        id = R.id.txt_join_time;
        TextView textView = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_join_time);

        if (textView != null) {
          id = R.id.txt_name;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_name);
          if (textView2 != null) {

            SearchItemBinding softKeyboardBinding = new SearchItemBinding(constraintLayout, constraintLayout2, circleImageView, textView, textView2,
                0);

            return new MemberViewHolder(softKeyboardBinding);
          }
        }
      }
    }
    String s = "Missing required view with ID: ".concat(
        constraintLayout.getResources().getResourceName(id)
    );
    // Reached only when the inflated layout lacks one of the four required children.
    throw new NullPointerException(s);
  }
}
