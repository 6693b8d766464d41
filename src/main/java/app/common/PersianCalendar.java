/*
 * Persian calendar helpers: fixed month and weekday name lists, the length of a Persian month, and
 * today's date as a PersianDate. Day arithmetic is done in Julian day numbers, taken from the
 * CalendarData.yearStarts table when the year is covered and from CalendarData.persianToJulian
 * otherwise.
 */
package app.common;

import java.util.Calendar;
import java.util.List;

import calendar2.PersianDate;

import calendardata.CalendarData;

import kotlin.collections.CollectionsKt;

public final class PersianCalendar {

    public static final PersianCalendar instance = null;
    public static final List<String> monthNames;
    public static final List<String> weekdayNames;

    static {
        // Twelve month names in calendar order and seven weekday names beginning with Saturday.
        List<String> months = CollectionsKt.arrayListOf(new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"});
        monthNames = months;
        List<String> weekdays = CollectionsKt.arrayListOf(new String[]{"شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه"});
        weekdayNames = weekdays;
    }

    /**
     * Returns the first-of-month Julian day of the next month minus that of this month; month 12
     * rolls over to month 1 of the next year.
     */
    public static final int daysInMonth(int year, int month) {
        int nextYear;
        if (month == 12) {
            nextYear = year + 1;
        } else {
            nextYear = year;
        }
        int nextMonth;
        if (month == 12) {
            nextMonth = 1;
        } else {
            nextMonth = month + 1;
        }
        long[] table = CalendarData.yearStarts;
        long nextStart;
        // جدول آغاز سال‌ها از سال ۱۲۰۶ شروع می‌شود
        if (nextYear >= 1206) {
            long[] starts = CalendarData.yearStarts;
            // The table covers years 1206 through 1206 + length - 1; outside that range -1 marks a
            // fallback to CalendarData.persianToJulian.
            if (nextYear <= starts.length + 1206 - 1) {
                // Months up to 7 start (m - 1) * 31 days into the year and later ones (m - 1) * 30
                // + 6, so month 7 starts at 186 and month 8 at 216, giving month 7 thirty days;
                // the trailing + 1 - 1 cancels out.
                nextStart = starts[nextYear - 1206] + (nextMonth <= 7 ? (nextMonth - 1) * 31L : (nextMonth - 1) * 30L + 6L) + 1 - 1L;
            } else {
                nextStart = -1L;
            }
        } else {
            nextStart = -1L;
        }
        if (nextStart == -1L) {
            nextStart = CalendarData.persianToJulian(nextYear, nextMonth, 1);
        }
        long[] table2 = CalendarData.yearStarts;
        long start;
        if (year >= 1206) {
            long[] starts = CalendarData.yearStarts;
            if (year <= starts.length + 1206 - 1) {
                start = starts[year - 1206] + (month <= 7 ? (month - 1) * 31L : 6L + (month - 1) * 30L) + 1 - 1L;
            } else {
                start = -1L;
            }
        } else {
            start = -1L;
        }
        // Month 12 is measured against the next year's start, so its length depends on where that
        // year begins.
        return (int) (nextStart - (start == -1L ? CalendarData.persianToJulian(year, month, 1) : start));
    }

    /**
     * Reads today's Gregorian date in the default time zone, turns it into a Julian day number
     * with integer arithmetic, and wraps that number in a PersianDate.
     */
    public static final PersianDate currentJulianDay() {
        Calendar calendar = Calendar.getInstance();

        int i = calendar.get(1);      // سال میلادی
        int i2 = calendar.get(2);     // ماه میلادی (اندیس 0)
        int i3 = calendar.get(5);     // روز ماه

        long year = i;
        long month = i2 + 1;          // تبدیل اندیس ماه به عدد واقعی (۱ تا ۱۲)
        long day = i3;

        long julianDay;               // خروجی: شماره روز ژولیانی

        // تا ۱۴ اکتبر ۱۵۸۲: فرمول تقویم ژولیانی
        if (year <= 1582 && (year != 1582 || month <= 10) && (year != 1582 || month != 10 || day <= 14)) {
            long yearTerm = year + 5001 + ((month - 9) / 7);
            long base = (367 * year) - ((yearTerm * 7) / 4);
            julianDay = (base + ((month * 275) / 9)) + day + 1729777;
        } else {
            // از ۱۵ اکتبر ۱۵۸۲ به بعد: فرمول تقویم گریگوری
            long adjustedYear = year + 4800 + ((month - 14) / 12);
            // (month - 14) / 12 truncates toward zero, giving -1 for January and February and 0
            // otherwise, so those months count as the end of the previous year; 1 January 2000
            // yields 2451545.
            long dayCount = (((1461 * adjustedYear) / 4) + ((((month - 2)) - (12 * ((month - 14) / 12))) * 367) / 12);
            long centuryCorrection = (3 * ((year + 4900 + ((month - 14) / 12)) / 100)) / 4;
            julianDay = (day + (dayCount - centuryCorrection)) - 32075;
        }

        // ساخت تاریخ از شماره روز ژولیانی
        PersianDate date = new PersianDate(julianDay);
        return date;
    }
}
