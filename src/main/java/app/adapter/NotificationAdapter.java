package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.ItemNotificationBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.R;
import com.valtedor.app.model.NotificationData;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Notification rows. Unread ones show an indicator and use the primary text color. Read ones hide
 * the indicator and use the lighter color.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {

    public List<NotificationData> notifications;
    /**
     * Used on every bind to resolve the two text colors.
     */
    public Context context;
    public OnNotificationClickListener listener;

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemNotificationBinding binding;

        public NotificationViewHolder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (Objects.equals(view, binding.getRoot())) {
                // With no listener set, a tap is ignored.
                if (NotificationAdapter.this.listener != null)
                    NotificationAdapter.this.listener.onNotificationClick(NotificationAdapter.this.notifications.get(getAdapterPosition()));
            }
        }
    }

    public NotificationAdapter(Context context) {
        this.context = context;
        notifications = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        // missingId is updated before each lookup, so the exception names the first absent view.
        int missingId = R.id.txtNotification;
        TextView notificationText = (TextView) ViewBindings.findChildViewById(view, R.id.txtNotification);
        if (notificationText != null) {
            missingId = R.id.v_viewed;
            View viewedIndicator = ViewBindings.findChildViewById(view, R.id.v_viewed);
            if (viewedIndicator != null) {
                // The root must be a ConstraintLayout or this cast throws.
                ConstraintLayout layout = (ConstraintLayout) view;
                return new NotificationViewHolder(new ItemNotificationBinding(layout, notificationText, viewedIndicator));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationHolder = (NotificationViewHolder)holder;
        // Only is_viewed() == 1 counts as read, and 0 or any other value shows as unread.
        // Visibility and color are both set on every bind, so a recycled row never keeps the
        // previous notification's state.
        NotificationData notification = notifications.get(position);
        ((TextView) notificationHolder.binding.txtNotification).setText(notification.getText());
        ((View) notificationHolder.binding.vViewed).setVisibility(notification.is_viewed() == 1 ? View.GONE : View.VISIBLE);
        ((TextView) notificationHolder.binding.txtNotification).setTextColor(ContextCompat.getColor(context, notification.is_viewed() == 1 ? R.color.lightTextColor : R.color.primaryTextColor));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationData notification);
    }
}
