/*
 * Draws one month as a grid of day cells and reports taps on real days to a listener. The owner
 * sets year, month, daysInMonth, firstDayOffset, the selected date, the restrictions and the
 * events list, then calls notifyDataSetChanged. Binding maps each grid position to a day number,
 * blanks cells outside the month, highlights the selected day or today, colours the last column
 * and shows event and challenge markers. Each holder's click handler reads the same adapter fields
 * to rebuild the tapped date and filter it before forwarding.
 */
package calendar3;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;
import com.valtedor.app.model.CalendarEvent;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import binding.ItemCalendarDayBinding;

import com.valtedor.app.utils.DimensionUtils;

import calendar2.PersianDate;

public final class DayAdapter extends RecyclerView.Adapter {
  public final PersianDate today;
  public final GradientDrawable selectedDrawable;
  /**
   * Created once and shared by every cell, so all today cells use the same grey oval instance, as
   * selected cells share selectedDrawable.
   */
  public final GradientDrawable todayDrawable;
  /**
   * One animation instance, fading from 0.1 to full opacity over 400 ms, is started on whichever
   * cell shows the selected date.
   */
  public final AlphaAnimation fadeIn;

  public final Context context;
  public int firstDayOffset; // grid column of the month's first day, Saturday being 0
  public int daysInMonth;

  public boolean minRestricted;
  public boolean maxRestricted;
  public PersianDate rangeStart;
  public List<CalendarEvent> events;
  public DayClickListener listener;

  /**
   * Read without a null check in onBindViewHolder, so it must be set before the grid is bound.
   */
  public PersianDate selectedDate = null;
  public int year, month;

  public DayAdapter(Context context, PersianDate today) {
    super();
    this.context = context;
    this.today = today;
    selectedDrawable = new GradientDrawable();
    selectedDrawable.setShape(GradientDrawable.OVAL);
    selectedDrawable.setColor(ContextCompat.getColor(context, R.color.colorSecondary));
    todayDrawable = new GradientDrawable();
    todayDrawable.setShape(GradientDrawable.OVAL);
    todayDrawable.setColor(ContextCompat.getColor(context, R.color.grey200));
    fadeIn = new AlphaAnimation(0.1f, 1.0f);
    fadeIn.setDuration(400L);
    fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
  }

  /**
   * Holds one day cell; the cell's text view is the only click source it registers for.
   */
  public final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ItemCalendarDayBinding binding;

    public DayViewHolder(ItemCalendarDayBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      ((AppCompatTextView) binding.txtDay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Skips clicks that arrive while the holder has no adapter position, such as during removal
      // or layout changes.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      if (Intrinsics.areEqual(view, (AppCompatTextView) binding.txtDay)) {
        // Uses the same position-to-day mapping as binding, so a tap always matches the number
        // shown in that cell.
        PersianDate pd = new PersianDate(
          year,
          month,
          getAdapterPosition() + 1 - firstDayOffset
        );
        // days before today are ignored only when both restrictions are on; days before rangeStart always are
        if ((!minRestricted || !maxRestricted || pd.toJulianDay() - today.toJulianDay() >= 0) &&
          !(rangeStart != null && pd.toJulianDay() - rangeStart.toJulianDay() < 0) &&
          listener != null
        ) {
          // The day is recomputed rather than read from pd, giving the listener the raw year,
          // month and day triple.
          listener.onDayClick(year, month, getAdapterPosition() + 1 - firstDayOffset);
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    DayViewHolder dayHolder = (DayViewHolder) holder;
    // With firstDayOffset 3, positions 0 to 2 give days -2 to 0 and stay blank, position 3 is day
    // 1, and position 32 is day 30.
    int day = i + 1 - firstDayOffset;

    // Cells outside the month are made unclickable, so onClick only fires for real days.
    if (1 <= day && day <= daysInMonth) {
      ((AppCompatTextView) dayHolder.binding.txtDay).setText(String.valueOf(day));
      ((AppCompatTextView) dayHolder.binding.txtDay).setClickable(true);
    } else {
      ((AppCompatTextView) dayHolder.binding.txtDay).setText((CharSequence) null);
      ((AppCompatTextView) dayHolder.binding.txtDay).setClickable(false);
    }

    // The selected date takes priority over today when both fall on the same cell.
    if (year == selectedDate.year && month == selectedDate.month && day == selectedDate.day) {
      ((AppCompatTextView) dayHolder.binding.txtDay).setBackground(selectedDrawable);
      ViewCompat.setElevation((AppCompatTextView) dayHolder.binding.txtDay, DimensionUtils.dpToPx(4.0f));
      ((AppCompatTextView) dayHolder.binding.txtDay).setTextColor(ContextCompat.getColor(context, R.color.white));
      ((AppCompatTextView) dayHolder.binding.txtDay).startAnimation(fadeIn);
    } else if (year == today.year && month == today.month && day == today.day) {
      ((AppCompatTextView) dayHolder.binding.txtDay).setBackground(todayDrawable);
      // Elevation is reset in each non-selected branch because recycled cells may still carry the
      // 4 dp elevation from an earlier selected binding.
      ViewCompat.setElevation((AppCompatTextView) dayHolder.binding.txtDay, 0f);
      ((AppCompatTextView) dayHolder.binding.txtDay).setTextColor(
        ContextCompat.getColor(
          context,
          i % 7 == 6 ? R.color.red700 : R.color.primaryTextColor
        )
      );
    } else {
      ((AppCompatTextView) dayHolder.binding.txtDay).setBackground(null);
      ViewCompat.setElevation((AppCompatTextView) dayHolder.binding.txtDay, 0f);
      ((AppCompatTextView) dayHolder.binding.txtDay).setTextColor(
        ContextCompat.getColor(
          context,
          i % 7 == 6 ? R.color.red700 : R.color.primaryTextColor
        )
      );
    }

    // Events are matched on day number alone, so the list is expected to hold only the displayed
    // month's entries; the first entry with a matching day wins.
    List<CalendarEvent> events = this.events;
    if (events != null) {
      CalendarEvent event = null;
      Iterator<CalendarEvent> it = events.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        Object pd = it.next();
        if (day == ((CalendarEvent) pd).getDay()) {
          event = (CalendarEvent) pd;
          break;
        }
      }
      CalendarEvent pd2 = event;
      if (pd2 != null) {
        (dayHolder.binding.vEvent).setVisibility(
          !pd2.getEvents().isEmpty() ?
            View.VISIBLE :
            View.GONE
        );
        (dayHolder.binding.vChallenge).setVisibility(
          !pd2.getChallenges().isEmpty() ?
            View.VISIBLE : View.GONE
        );
        // Returning here keeps the markers just set; every other path falls through and hides both
        // markers.
        return;
      }
    }
    (dayHolder.binding.vEvent).setVisibility(View.GONE);
    (dayHolder.binding.vChallenge).setVisibility(View.GONE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
    // missingId tracks the view currently being looked up, so the exception names the first
    // required child that was not found.
    int missingId = R.id.txt_day;
    AppCompatTextView constraintLayout = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.txt_day);
    if (constraintLayout != null) {
      missingId = R.id.vChallenge;
      View challenge = ViewBindings.findChildViewById(itemView, R.id.vChallenge);
      if (challenge != null) {
        missingId = R.id.vEvent;
        View votes = ViewBindings.findChildViewById(itemView, R.id.vEvent);
        if (votes != null) {
          ConstraintLayout root = (ConstraintLayout) itemView;
          ItemCalendarDayBinding binding = new ItemCalendarDayBinding(root, constraintLayout, challenge, votes);
          return new DayViewHolder(binding);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
  }

  @Override
  public int getItemCount() {
    // Six rows of seven cells always fit the month: the largest offset 6 plus 31 days needs 37
    // positions.
    return 42;
  }

  public interface DayClickListener {
    void onDayClick(int year, int month, int day);
  }
}
