/*
 * Shows a pager of Persian calendar months, with the events and challenges of a selected day.
 * onCreateView builds the binding, picks the start date and jumps the pager to that month. Each
 * page selection clears the old month's events and calls loadEvents, which starts a background
 * fetch guarded by CalendarExceptionHandler. Day clicks from MonthAdapter reach onDayClick, which
 * highlights the day and fills both lists from calendarEvents through showDay. The binding exists
 * only between onCreateView and onDestroyView, while the lazily built adapters and API client live
 * as long as the fragment.
 */
package calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import app.adapter.CalendarChallengeAdapter;
import app.adapter.CalendarEventAdapter;

import api.UserApi;

import calendar2.PersianDate;
import calendar3.MonthAdapter;

import com.valtedor.app.R;
import com.valtedor.app.model.CalendarEvent;
import com.valtedor.app.model.Challenge;
import com.valtedor.app.model.Event;
import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.event.EventActivity;

import app.common.PersianCalendar;
import app.common.SpacingItemDecoration;

import app.databinding.FragmentCalendarBinding;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineExceptionHandler;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CalendarFragment extends Fragment implements
		View.OnClickListener,
		MonthAdapter.DateChangeListener,
		CalendarEventAdapter.CalendarEventClickListener,
		CalendarChallengeAdapter.CalendarChallengeClickListener {
	/**
	 * Null before onCreateView and after onDestroyView. Every method here that touches views
	 * assumes it is set.
	 */
	public FragmentCalendarBinding binding;
	/**
	 * Built on first use. Because it calls requireContext, that first use must happen while the
	 * fragment is attached.
	 */
	private final Lazy apiService = LazyKt.lazy(() -> new UserApi(requireContext()));
	/**
	 * Evaluated once, so the start date stays fixed for the life of the fragment.
	 */
	private final Lazy initialDate = LazyKt.lazy(TodayProvider.INSTANCE);
	public PersianDate selectedDate;
	public int currentYear;
	public int currentMonth;
	/**
	 * Data of the month on screen. It is cleared on each page change, and while it is null showDay
	 * does nothing.
	 */
	public List<CalendarEvent> calendarEvents;
	/**
	 * Created with the start date. Its year range, selection and listener are set in onCreateView
	 * before it is attached to the pager.
	 */
	private final Lazy calendarAdapter = LazyKt.lazy(() ->
			new MonthAdapter(requireContext(), getInitialDate())
	);
	private final Lazy eventsAdapter = LazyKt.lazy(EventAdapterFactory.INSTANCE);
	private final Lazy challengesAdapter = LazyKt.lazy(ChallengeAdapterFactory.INSTANCE);
	/**
	 * Inclusive year range of the pager. A start date outside it falls back to the first day of
	 * minYear.
	 */
	public int minYear = 1400;
	public int maxYear = 1405;
	/**
	 * Maps a page position back to a year and month, as the inverse of the position formula in
	 * onCreateView. For example, position 13 gives year 1405 - 13 / 12 = 1404 and month 12 - 13 %
	 * 12 = 11.
	 */
	public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
		@Override
		public void onPageSelected(int position) {
			currentYear = maxYear - (position / 12);
			currentMonth = 12 - position % 12;
			binding.txtMonth.setText(PersianCalendar.monthNames.get(currentMonth - 1) + " " + currentYear);
			// The old month's events are dropped from both the adapter and the fragment before the
			// fetch, so the new page never shows the previous month's data.
			getCalendarAdapter().events = null;
			calendarEvents = null;
			getCalendarAdapter().notifyDataSetChanged();
			loadEvents(CalendarFragment.this, currentYear, currentMonth);
		}
	};

	/**
	 * Shows the progress bar, then runs the fetch on the IO dispatcher in the view lifecycle
	 * scope, which cancels it when the view is destroyed. getViewLifecycleOwner needs a created
	 * view, so call this only between onCreateView and onDestroyView. Any uncaught failure goes to
	 * CalendarExceptionHandler, which carries the year and month for a retry.
	 */
	public static final void loadEvents(CalendarFragment fragment, int year, int month) {
		fragment.binding.progressBar.setVisibility(View.VISIBLE);

		var exceptionHandler = new CalendarExceptionHandler(CoroutineExceptionHandler.Key, fragment, year, month);
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), exceptionHandler.plus(Dispatchers.getIO()), CoroutineStart.DEFAULT, (scope, continuation) -> CalendarEventsFetcherKt.loadEvents(fragment, year, month, continuation));
	}

	/**
	 * Fills both lists for one day of the current month. It does nothing while calendarEvents is
	 * null. Only the first entry whose day matches is used. A day with no entry, or with an empty
	 * list, shows that list's placeholder instead.
	 */
	public final void showDay(int day) {
		if (calendarEvents != null) {
			var dayEvents = calendarEvents.stream().filter((e) -> e.getDay() == day).findFirst().orElse(null);
			List<Event> events = dayEvents == null ? null : dayEvents.getEvents();

			if (events != null && !events.isEmpty()) {
				getEventsAdapter().events = events;
				getEventsAdapter().notifyDataSetChanged();
				binding.rcvEvents.setVisibility(View.VISIBLE);
				binding.txtEventsPlaceholder.setVisibility(View.GONE);
			} else {
				binding.txtEventsPlaceholder.setVisibility(View.VISIBLE);
				binding.rcvEvents.setVisibility(View.GONE);
			}

			// The same lookup is repeated for challenges, so a day's events and challenges come
			// from one CalendarEvent entry.
			var challengeEvents = calendarEvents.stream().filter((e) -> e.getDay() == day).findFirst().orElse(null);
			List<Challenge> challenges = challengeEvents == null ? null : challengeEvents.getChallenges();

			if (challenges != null && !challenges.isEmpty()) {
				getChallengesAdapter().challenges = challenges;
				getChallengesAdapter().notifyDataSetChanged();
				binding.rcvChallenges.setVisibility(View.VISIBLE);
				binding.txtChallengesPlaceholder.setVisibility(View.GONE);
			} else {
				binding.txtChallengesPlaceholder.setVisibility(View.VISIBLE);
				binding.rcvChallenges.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDayClick(int year, int month, int day) {
		// The selection is stored in both the fragment and the adapter so the grid redraws with
		// the new day highlighted. The detail panel below is revealed on the first click.
		selectedDate = new PersianDate(year, month, day);
		getCalendarAdapter().selectedDate = selectedDate;
		getCalendarAdapter().notifyDataSetChanged();
		showDay(day);
		binding.nested.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		AppCompatTextView appCompatTextView2 = (AppCompatTextView) findRequiredView(view, R.id.appCompatTextView2);
		AppCompatTextView appCompatTextView3 = (AppCompatTextView) findRequiredView(view, R.id.appCompatTextView3);
		ConstraintLayout constraintLayout9 = (ConstraintLayout) findRequiredView(view, R.id.constraintLayout9);
		Barrier eventsBarrier = (Barrier) findRequiredView(view, R.id.eventsBarrier);
		AppCompatImageView imgNextMonth = (AppCompatImageView) findRequiredView(view, R.id.img_next_month);
		AppCompatImageView imgPreviousMonth = (AppCompatImageView) findRequiredView(view, R.id.img_previous_month);
		Guideline leftGuideline = (Guideline) findRequiredView(view, R.id.leftGuideline);
		NestedScrollView nested = (NestedScrollView) findRequiredView(view, R.id.nested);
		MaterialProgressBar progressBar = (MaterialProgressBar) findRequiredView(view, R.id.progressBar);
		RecyclerView rcvChallenges = (RecyclerView) findRequiredView(view, R.id.rcvChallenges);
		RecyclerView rcvEvents = (RecyclerView) findRequiredView(view, R.id.rcvEvents);
		Guideline rightGuideline = (Guideline) findRequiredView(view, R.id.rightGuideline);
		AppCompatTextView txtChallengesPlaceholder = (AppCompatTextView) findRequiredView(view, R.id.txtChallengesPlaceholder);
		AppCompatTextView txtEventsPlaceholder = (AppCompatTextView) findRequiredView(view, R.id.txtEventsPlaceholder);
		AppCompatTextView txtMonth = (AppCompatTextView) findRequiredView(view, R.id.txtMonth);
		View vDivider = findRequiredView(view, R.id.vDivider);
		ViewPager2 vpgMonth = (ViewPager2) findRequiredView(view, R.id.vpg_month);
		binding = new FragmentCalendarBinding((ConstraintLayout) view, appCompatTextView2, appCompatTextView3,
				constraintLayout9, eventsBarrier, imgNextMonth, imgPreviousMonth, leftGuideline, nested,
				progressBar, rcvChallenges, rcvEvents, rightGuideline, txtChallengesPlaceholder,
				txtEventsPlaceholder, txtMonth, vDivider, vpgMonth);

		// Local copies of the year range, used to choose the start date and handed to the adapter.
		int minYear = this.minYear;
		int maxYear = this.maxYear;

		PersianDate initial;
		// Today is used if its year lies within the range. Otherwise the pager opens on day 1 of
		// month 1 of minYear; a year of 1406, for example, gives 1400/1/1.
		if (minYear <= getInitialDate().year && getInitialDate().year <= maxYear) {
			initial = new PersianDate(getInitialDate().year, getInitialDate().month, getInitialDate().day);
		} else {
			initial = new PersianDate(minYear, 1, 1);
		}
		selectedDate = initial;
		currentYear = initial.year;
		currentMonth = initial.month;

		// The adapter gets its range, selection and listener before setAdapter, so its first
		// binding already uses them.
		getCalendarAdapter().minYear = minYear;
		getCalendarAdapter().maxYear = maxYear;
		getCalendarAdapter().selectedDate = selectedDate;
		getCalendarAdapter().dayListener = this;
		binding.vpgMonth.setAdapter(getCalendarAdapter());
		// Registered before the jump so that, when the jump changes the page, onPageSelected sets
		// the title and starts loading that month.
		binding.vpgMonth.registerOnPageChangeCallback(pageChangeCallback);
		// Pages run from December of maxYear (position 0) back towards older months.
		int position = (12 - currentMonth) + ((maxYear - currentYear) * 12);
		// For 1404/11 this gives (12 - 11) + (1405 - 1404) * 12 = 13. Passing false jumps there
		// without animation.
		binding.vpgMonth.setCurrentItem(position, false);

		getEventsAdapter().listener = this;
		// reverseLayout is true, so the first item is placed at the bottom of the list.
		binding.rcvEvents.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true));
		// Nested scrolling is off so the list moves with the enclosing NestedScrollView.
		binding.rcvEvents.setNestedScrollingEnabled(false);
		int dpi = requireContext().getResources().getDisplayMetrics().densityDpi;
		// dpi / 160F is float division done before the multiply. 480 dpi gives 3 * 16 = 48 px.
		int spacingInPixel = (int) (dpi / 160F * 16.0F);
		binding.rcvEvents.addItemDecoration(new SpacingItemDecoration(LinearLayoutManager.VERTICAL, spacingInPixel, true));
		binding.rcvEvents.setAdapter(getEventsAdapter());

		getChallengesAdapter().listener = this;
		binding.rcvChallenges.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true));
		binding.rcvChallenges.setNestedScrollingEnabled(false);
		int dpi2 = requireContext().getResources().getDisplayMetrics().densityDpi;
		// The same 16 dp spacing as the events list.
		int spacingInPixel2 = (int) (dpi2 / 160F * 16.0F);
		binding.rcvChallenges.addItemDecoration(new SpacingItemDecoration(LinearLayoutManager.VERTICAL, spacingInPixel2, true));
		binding.rcvChallenges.setAdapter(getChallengesAdapter());

		// Both arrows share onClick, which tells them apart by the view that was clicked.
		binding.imgNextMonth.setOnClickListener(this);
		binding.imgPreviousMonth.setOnClickListener(this);

		return binding.root;
	}

	// Looks up a view of the inflated layout and fails when the layout lacks it.
	private static View findRequiredView(View root, int id) {
		View child = ViewBindings.findChildViewById(root, id);
		if (child == null) {
			// The message carries the resource name of the missing id, showing which view the
			// layout lacks.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
		}
		return child;
	}

	@Override public void onClick(View v) {
		// Newer months sit at lower pager positions.
		if (v.equals(binding.imgNextMonth)) {
			// Position 0 is December of maxYear, the newest month, so there is nothing later to
			// move to.
			if (binding.vpgMonth.getCurrentItem() <= 0)
				return;

			binding.vpgMonth.setCurrentItem(binding.vpgMonth.getCurrentItem() - 1, true);
		} else if (v.equals(binding.imgPreviousMonth)) {
			// Stops once the current position has reached the adapter's item count.
			if (binding.vpgMonth.getCurrentItem() >= Objects.requireNonNull(binding.vpgMonth.getAdapter()).getItemCount())
				return;

			binding.vpgMonth.setCurrentItem(binding.vpgMonth.getCurrentItem() + 1, true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Released with the destroyed view. Any later code that reads binding will find null.
		binding = null;
	}

	public final UserApi getApiService() {
		// Each getter casts the untyped Lazy value to the type its initializer creates.
		return (UserApi) apiService.getValue();
	}

	public final CalendarChallengeAdapter getChallengesAdapter() {
		return (CalendarChallengeAdapter) challengesAdapter.getValue();
	}

	public final CalendarEventAdapter getEventsAdapter() {
		return (CalendarEventAdapter) eventsAdapter.getValue();
	}

	public final MonthAdapter getCalendarAdapter() {
		return (MonthAdapter) calendarAdapter.getValue();
	}

	/**
	 * Both click callbacks open a detail screen, started from this fragment, for the clicked
	 * item's id.
	 */
	@Override public void onEventClick(Event event) {
		EventActivity.Companion.startFromFragment(this, event.getId());
	}

	public final PersianDate getInitialDate() {
		return (PersianDate) initialDate.getValue();
	}

	@Override
	public void onChallengeClick(Challenge challenge) {
		ChallengeActivity.startFromFragment(this, challenge.getId());
	}
}
