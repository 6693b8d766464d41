/*
 * Shows a bottom-sheet Persian date picker with year, month and day wheels and reports the chosen
 * date to a listener. onCreate sets the wheel ranges and fills them from the given date or today,
 * then recomputes the day range. A shared value listener keeps the day wheel's maximum in step
 * with the selected year and month. The submit button passes a one-based [year, month, day] array
 * to the listener, and show() opens the sheet fully expanded.
 */
package datepicker

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.common.PersianCalendar
import app.databinding.DialogDatePickerBinding
import com.shawnlin.numberpicker.NumberPicker
import calendar2.PersianDate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valtedor.app.R

class DatePickerBottomSheet(
    activity: Activity,
    private val title: String,
    private val initialDate: IntArray?,
    private val listener: DateSelectionListener
) : BottomSheetDialog(
    activity, R.style.BottomSheetTheme
), View.OnClickListener {

    /**
     * The init block's setContentView triggers inflation at construction, so the views exist
     * before onCreate.
     */
    private val binding by lazy {
        DialogDatePickerBinding.inflate(layoutInflater, null, false)
    }
    private lateinit var today: PersianDate

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Used only to fill the wheels when initialDate is null.
        today = PersianCalendar.currentJulianDay()

        binding.txtTitle.text = title
        binding.npYear.typeface = ResourcesCompat.getFont(context, R.font.iran_sans_fa_num)
        binding.npYear.minValue = 1300
        binding.npYear.maxValue = 1405
        binding.npYear.setOnValueChangedListener(valueListener)

        // The month picker is zero-based; months are stored one-based.
        binding.npMonth.typeface = ResourcesCompat.getFont(context, R.font.iran_sans_fa_num)
        binding.npMonth.minValue = 0
        binding.npMonth.maxValue = 11
        binding.npMonth.setOnValueChangedListener(valueListener)

        binding.npDay.typeface = ResourcesCompat.getFont(context, R.font.iran_sans_fa_num)
        binding.npDay.minValue = 1
        binding.npDay.maxValue =
            PersianCalendar.daysInMonth(binding.npYear.value, binding.npMonth.value + 1)

        // initialDate is read as [year, month, day] with a one-based month, the same layout
        // onClick reports.
        if (initialDate != null) {
            binding.npYear.value = initialDate[0]
            binding.npMonth.value = initialDate[1] - 1
            binding.npDay.value = initialDate[2]
        } else {
            binding.npYear.value = today.year
            binding.npMonth.value = today.month - 1
            binding.npDay.value = today.day
        }
        // The day range follows the month shown, from the start and after every change.
        valueListener.onValueChange(binding.npMonth, 0, binding.npMonth.value)

        binding.npMonth.displayedValues = PersianCalendar.monthNames.toTypedArray()

        binding.btnSubmit.setOnClickListener(this)

    }

    /**
     * Ignores which wheel changed and its values, and recomputes the day count from the current
     * year and the month wheel plus one.
     */
    private val valueListener = NumberPicker.OnValueChangeListener { _, _, _ ->
        binding.npDay.maxValue =
            PersianCalendar.daysInMonth(binding.npYear.value, binding.npMonth.value + 1)
    }

    /**
     * Only the submit button is handled, and the sheet stays open here; the listener receives it
     * along with the date.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.btnSubmit -> {
                listener.onDateSelected(
                    this,
                    intArrayOf(binding.npYear.value, binding.npMonth.value + 1, binding.npDay.value)
                )
            }

        }
    }

    /**
     * Expansion happens after super.show(), once design_bottom_sheet can be looked up; if that
     * view is missing, the default state is kept.
     */
    override fun show() {
        super.show()
        val bottomSheetInternal = findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    interface DateSelectionListener {
        fun onDateSelected(sheet: DatePickerBottomSheet, date: IntArray)
    }

    companion object {
        const val defaultOffset = 0
    }
}
