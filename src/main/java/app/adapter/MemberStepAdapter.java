/*
 * Lists members with their step counts in a RecyclerView, each row showing the member's name, a
 * one-based rank, the step count and the avatar, and passes a tap on a row to a listener.
 * onCreateViewHolder inflates the member step layout and checks every required child before it
 * builds a binding; a missing child throws with its resource name. onBindViewHolder fills each row
 * from steps at its position, and avatars load through Glide with options created on first use.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.R;
import com.valtedor.app.model.MemberStep;

import de.hdodenhof.circleimageview.CircleImageView;

import rowbinding.CommentItemBinding;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MemberStepAdapter extends RecyclerView.Adapter {

  public List<MemberStep> steps;

  public final Lazy avatarOptions;

  public MemberStepListener listener;

  public final class MemberStepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentItemBinding binding;

    public MemberStepViewHolder(CommentItemBinding commentItemBinding) {
      super(commentItemBinding.getRoot());
      binding = commentItemBinding;
      commentItemBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Here the position is tested together with the listener after the view check, so a tap does
      // nothing when the row has NO_POSITION or when no listener is set.
      if (view.getId() == binding.getRoot().getId()) {
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
          MemberStepListener memberStepListener = listener;
          MemberStep memberStep = steps.get(position);
          memberStepListener.onMemberStepClick(memberStep);
        }
      }
    }
  }

  public interface MemberStepListener {
    void onMemberStepClick(MemberStep memberStep);
  }

  public MemberStepAdapter() {
    steps = new ArrayList();
    avatarOptions = LazyKt.lazy(MemberStepAvatarOptions.INSTANCE);
  }

  @Override
  public int getItemCount() {
    return steps.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MemberStepViewHolder holder_ = (MemberStepViewHolder) holder;

    MemberStep memberStep = steps.get(position);

    // The name is first name, a space and last name, and a null last name is written as empty.
    TextView textView = (TextView) holder_.binding.firstText;
    StringBuilder sb = new StringBuilder();
    sb.append(memberStep.getFirst_name());
    sb.append(' ');
    String last_name = memberStep.getLast_name();
    if (last_name == null) {
      last_name = "";
    }
    sb.append(last_name);
    textView.setText(sb.toString());

    // rank shown as the holder's position, counted from one
    TextView textView2 = (TextView) holder_.binding.secondText;
    // The rank comes from the holder's adapter position, not from the data, so row 0 shows 1 and
    // row 4 shows 5. The number changes only when the row is bound again.
    textView2.setText(String.valueOf(holder_.getAdapterPosition() + 1));

    // The step count is turned into text with String.valueOf and goes into the binding's imageView
    // field, which is read here as a TextView.
    TextView textView3 = (TextView) holder_.binding.imageView;
    textView3.setText(String.valueOf(memberStep.getSteps()));

    // The avatar loads into the binding's secondaryButton field, which is read here as a
    // CircleImageView.
    Glide.with(holder_.binding.getRoot().getContext()).load(memberStep.getAvatar())
        .apply((RequestOptions) avatarOptions.getValue())
        .into((CircleImageView) holder_.binding.secondaryButton);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_member_step, viewGroup, false);

    // id tracks the view being looked up so the exception can name the first missing one. The
    // children are checked in this order: cns_info, img_user_pic, txt_name, txt_step_count,
    // txt_user_id.
    int id = R.id.cns_info;
    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.cns_info);

    if (constraintLayout2 != null) {
      id = R.id.img_user_pic;
      CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(constraintLayout, R.id.img_user_pic);

      if (circleImageView != null) {
        id = R.id.txt_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_name);

        if (textView != null) {
          id = R.id.txt_step_count;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_step_count);

          if (textView2 != null) {
            id = R.id.txt_user_id;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txt_user_id);

            if (textView3 != null) {
              CommentItemBinding commentItemBinding = new CommentItemBinding(constraintLayout, constraintLayout2, circleImageView, textView, textView2,
                  textView3);

              return new MemberStepViewHolder(commentItemBinding);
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
