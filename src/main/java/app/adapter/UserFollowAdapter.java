/*
 * Lists users in a RecyclerView, each row showing the name, city and zone, and avatar, with a
 * follow button. Taps on the user info area or the button go to a listener with that user.
 * onCreateViewHolder inflates the follow row layout, checks six required children and builds the
 * binding, throwing with the name of the first missing view. onBindViewHolder fills the text and
 * avatar, then picks the button's label, background and text colour from the user's
 * private_account, following_status and is_following values.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.R;
import com.valtedor.app.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import layoutbinding.FollowItemBinding;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserFollowAdapter extends RecyclerView.Adapter {

  public List<User> users;

  public final Lazy avatarOptions;

  /**
   * Null until the caller sets it; until then, taps do nothing.
   */
  public UserActionListener listener;

  public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public FollowItemBinding binding;

    public UserViewHolder(FollowItemBinding followItemBinding) {
      super(followItemBinding.getRoot());
      binding = followItemBinding;
      ((ConstraintLayout) followItemBinding.userInfo).setOnClickListener(this);
      ((Button) binding.followButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // A row without an adapter position, such as one being removed, cannot be mapped to users,
      // so its taps are ignored.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      // Clicks are matched by object identity, and the user info area and the follow button each
      // lead to one callback.
      if (Intrinsics.areEqual(view, ((ConstraintLayout) binding.userInfo))) {
        if (listener != null) {
          listener.onUserClick(users.get(getAdapterPosition()));
        }
      } else if (Intrinsics.areEqual(view, ((Button) binding.followButton))) {
        if (listener != null) {
          listener.onFollowButtonClick(users.get(getAdapterPosition()));
        }
      }
    }
  }

  public interface UserActionListener {
    void onUserClick(User user);

    void onFollowButtonClick(User user);
  }

  public UserFollowAdapter() {
    users = new ArrayList();
    avatarOptions = LazyKt.lazy(UserAvatarOptions.INSTANCE);
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    UserViewHolder holder_ = (UserViewHolder) holder;
    User user = users.get(position);

    TextView textView = (TextView) holder_.binding.nameText;
    textView.setText(user.getFirst_name());

    TextView textView2 = (TextView) holder_.binding.locationText;
    // City and zone are joined with one space, so a city "X" and zone "Y" show as "X Y".
    textView2.setText(user.getCity() + " " + user.getZone());

    Glide.with(holder_.binding.getRoot().getContext()).load(user.getAvatar())
        .apply((RequestOptions) avatarOptions.getValue())
        .into((CircleImageView) holder_.binding.avatar);

    // For a private account, the button depends on following_status. Statuses 0 and 1 each set the
    // outline background with secondary-colour text and their own label. Status 2 falls through to
    // the solid style below, and any other value returns without touching the button, which keeps
    // the styling from the row's previous bind. For a public account, is_following true gives the
    // outline style with the same label as status 1, and false falls through to the solid style
    // with white text.
    if (user.getPrivate_account()) {
      int following_status = user.getFollowing_status();
      if (following_status == 0) {
        ((Button) holder_.binding.followButton).setText("لغو درخواست");
        ((Button) holder_.binding.followButton).setBackgroundResource(R.drawable.btn_outline_secondary_round);
        ((Button) holder_.binding.followButton).setTextColor(ContextCompat.getColor(((Button) holder_.binding.followButton).getContext(), R.color.colorSecondary));
        // Returning here stops the solid style at the end from overwriting the outline style just
        // set; the later returns do the same.
        return;

      } else if (following_status == 1) {
        ((Button) holder_.binding.followButton).setText("دنبال نکردن");
        ((Button) holder_.binding.followButton).setBackgroundResource(R.drawable.btn_outline_secondary_round);
        ((Button) holder_.binding.followButton).setTextColor(ContextCompat.getColor(((Button) holder_.binding.followButton).getContext(), R.color.colorSecondary));
        return;
      } else if (following_status != 2) {
        return;
      }
    } else if (user.is_following()) {
      ((Button) holder_.binding.followButton).setText("دنبال نکردن");
      ((Button) holder_.binding.followButton).setBackgroundResource(R.drawable.btn_outline_secondary_round);
      ((Button) holder_.binding.followButton).setTextColor(ContextCompat.getColor(((Button) holder_.binding.followButton).getContext(), R.color.colorSecondary));
      return;
    }
    ((Button) holder_.binding.followButton).setText("دنبال کردن");
    ((Button) holder_.binding.followButton).setBackgroundResource(R.drawable.btn_solid_secondary_round);
    ((Button) holder_.binding.followButton).setTextColor(ContextCompat.getColor(((Button) holder_.binding.followButton).getContext(), R.color.white));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_follow, viewGroup, false);

    // id follows the view being looked up so the exception names the first missing child. The
    // children are checked in this order: btn_follow, cns_user_info, constraintLayout5,
    // img_user_pic, txt_location, txt_name.
    int id = R.id.btn_follow;
    Button button = (Button) ViewBindings.findChildViewById(constraintLayout, R.id.btn_follow);

    if (button != null) {
      id = R.id.cns_user_info;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.cns_user_info);

      if (constraintLayout2 != null) {
        id = R.id.constraintLayout5;
        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.constraintLayout5);

        if (constraintLayout3 != null) {
          id = R.id.img_user_pic;
          CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(constraintLayout, R.id.img_user_pic);

          if (circleImageView != null) {
            id = R.id.txt_location;
            TextView textView = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_location);

            if (textView != null) {
              id = R.id.txt_name;
              TextView textView2 = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_name);

              if (textView2 != null) {
                // The outer layout is passed first as the root, then the six children in the order
                // they were looked up.
                FollowItemBinding followItemBinding = new FollowItemBinding(constraintLayout, button, constraintLayout2, constraintLayout3, circleImageView,
                    textView, textView2);
                return new UserViewHolder(followItemBinding);
              }
            }
          }
        }
      }
    }

    String s = "Missing required view with ID: ".concat(
        constraintLayout.getResources().getResourceName(id)
    );
    throw new NullPointerException(s);
  }
}
