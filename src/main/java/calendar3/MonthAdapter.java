/*
 * Lists one page per Persian month, running from the last month of maxYear back to the first month
 * of minYear. Each holder owns its own DayAdapter in a seven-column right-to-left grid. All those
 * grids share one lazily created view pool so day cells are reused across months. Binding works
 * out the month's days and the weekday of its first day, pushes them with the selection and events
 * into the nested adapter, and refreshes it. Day taps go from the nested adapter to the holder and
 * on to dayListener.
 */
package calendar3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtedor.app.R;
import com.valtedor.app.model.CalendarEvent;
import com.valtedor.app.utils.RtlGridLayoutManager;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import app.common.PersianCalendar;

import databinding.ItemChallengeImageBinding;

import calendardata.CalendarData;

import calendar2.CalendarDate;
import calendar2.GregorianDate;
import calendar2.PersianDate;

public final class MonthAdapter extends RecyclerView.Adapter {
  public int minYear;
  public int maxYear;
  public DateChangeListener dayListener;
  public PersianDate selectedDate;
  public List<CalendarEvent> events;

  public final Context context;
  public final PersianDate today;
  /**
   * Created on first getValue, then the same pool is handed to every month's day grid.
   */
  public final Lazy<RecyclerView.RecycledViewPool> recycledPool = LazyKt.lazy(RecycledPoolFactory.INSTANCE);

  public MonthAdapter(Context context, PersianDate today) {
    super();
    this.context = context;
    this.today = today;
  }

  public final class MonthViewHolder extends RecyclerView.ViewHolder implements DayAdapter.DayClickListener {
    public ItemChallengeImageBinding binding;
    public final DayAdapter dayAdapter;

    public MonthViewHolder(ItemChallengeImageBinding binding) {
      super((LinearLayoutCompat) binding.root);
      this.binding = binding;
      dayAdapter = new DayAdapter(context, today);
      // The holder forwards day taps itself, so the nested adapter never sees dayListener
      // directly.
      dayAdapter.listener = this;
      ((RecyclerView) binding.rcvDays).setLayoutManager(
        new RtlGridLayoutManager(
          ((LinearLayoutCompat) binding.root).getContext(),
          7
        )
      );
      ((RecyclerView) this.binding.rcvDays).setRecycledViewPool(recycledPool.getValue());
      ((RecyclerView) this.binding.rcvDays).setAdapter(dayAdapter);
    }

    @Override
    public void onDayClick(int year, int month, int day) {
      DateChangeListener listener = dayListener;
      if (listener != null) {
        listener.onDayClick(year, month, day);
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    MonthViewHolder monthHolder = (MonthViewHolder) holder;
    // months run backwards from the last month of maxYear
    int year = maxYear - i / 12;
    int month = 12 - i % 12;
    monthHolder.dayAdapter.selectedDate = selectedDate;
    monthHolder.dayAdapter.year = year;
    monthHolder.dayAdapter.month = month;
    monthHolder.dayAdapter.daysInMonth = PersianCalendar.daysInMonth(year, month);

    // julian day of the month's first day, from the year table when it covers the year
    long tableDay;
    // The year table starts at 1206 and covers yearStarts.length years; outside that range -1
    // marks that the conversion routine is needed.
    if (year >= 1206) {
      long[] yearStarts = CalendarData.yearStarts;
      if (year <= yearStarts.length + 1206 - 1) {
        long yearStart = yearStarts[year - 1206];
        long monthIndex = month - 1;
        // Months 1 to 7 start at multiples of 31 and later months at 30 per month plus 6, so month
        // 7 is 186 days and month 8 is 216 days after the year's first day.
        tableDay = yearStart + (month <= 7 ? monthIndex * 31L : monthIndex * 30L + 6L) + 1 - 1L;
      } else {
        tableDay = -1L;
      }
    } else {
      tableDay = -1L;
    }
    long julianDay = tableDay == -1L ? CalendarData.persianToJulian(year, month, 1) : tableDay;
    CalendarDate civilDate = new GregorianDate(julianDay);
    Calendar instance = Calendar.getInstance();
    instance.set(Calendar.YEAR, civilDate.year);
    instance.set(Calendar.MONTH, civilDate.month - 1);
    instance.set(Calendar.DAY_OF_MONTH, civilDate.day);
    // Calendar numbers Sunday 1 to Saturday 7, so modulo 7 turns Saturday into 0 and Friday into
    // 6, matching the column layout of DayAdapter.
    monthHolder.dayAdapter.firstDayOffset = instance.get(Calendar.DAY_OF_WEEK) % 7;
    // Restrictions and rangeStart are reset on every bind so a reused holder does not carry an
    // earlier month's settings.
    monthHolder.dayAdapter.minRestricted = false;
    monthHolder.dayAdapter.maxRestricted = false;
    monthHolder.dayAdapter.rangeStart = null;
    monthHolder.dayAdapter.events = events;
    monthHolder.dayAdapter.notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_month, parent, false);
    RecyclerView rcvDays = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcv_days);
    if (rcvDays == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rcv_days)));
    }
    LinearLayoutCompat root =  (LinearLayoutCompat) view;
    ItemChallengeImageBinding binding = new ItemChallengeImageBinding(root, rcvDays);
    return new MonthViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    // For minYear 1400 and maxYear 1402 this gives 36 pages, with the last index 35 mapping to
    // month 1 of 1400.
    return (maxYear - minYear + 1) * 12;
  }

  public interface DateChangeListener {
    void onDayClick(int year, int month, int day);
  }

  /**
   * Supplies the factory used by the lazy pool; each call builds a new empty RecycledViewPool.
   */
  public static final class RecycledPoolFactory extends Lambda implements Function0 {
    public static final RecycledPoolFactory INSTANCE = new RecycledPoolFactory();

    @Override
    public final Object invoke() {
      return new RecyclerView.RecycledViewPool();
    }

    public RecycledPoolFactory() {
      super(0);
    }
  }
}
