package calendar

import android.view.View
import api.AuthMode
import api.CalendarEventListType
import api.Request
import app.common.ParserConfig
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the user's calendar events for the given month and re-renders the grid
 * plus the currently selected day.
 */
suspend fun CalendarFragment.loadEvents(year: Int, month: Int) {
    // The month is 1-based or 0-based as the caller passes it; it goes into the query unchanged.
    val url = "${apiService.baseUrl}user/calendar?year=$year&month=$month"
    val request = apiService.Request(url, apiService.methodGet)
    request.authMode = AuthMode.USER_TOKEN
    val response = request.execute()
    val result = ParserConfig.gson.fromJson(
        response,
        CalendarEventListType().type
    ) as ApiResponse<*>
    // A null data field throws here, before any of the fields or views below change.
    val events = result.data!! as List<CalendarEvent>
    // Fields and views are only touched on the main thread.
    withContext(Dispatchers.Main) {
        calendarEvents = events
        calendarAdapter.events = calendarEvents
        calendarAdapter.notifyDataSetChanged()

        // The day view is only shown when the selected date lies in the displayed month.
        val date = selectedDate
        if (date.year == currentYear && date.month == currentMonth) {
            showDay(date.day)
            binding.nested.visibility = View.VISIBLE
        } else {
            binding.nested.visibility = View.GONE
        }
        // The progress bar is hidden in both branches.
        binding.progressBar.visibility = View.GONE
    }
}
