/*
 * Persian calendar date that converts between year, month and day and Julian day numbers in both
 * directions. Years covered by CalendarData.yearStarts go through that table; other years go
 * through cycle arithmetic and CalendarData.persianToJulian. Both directions share one month
 * layout: months 1 to 6 have 31 days and later months 30, so a month starts (month-1)*31 days
 * after the year start up to month 7 and (month-1)*30+6 days after it from then on.
 */
package calendar2;

import calendardata.CalendarData;

public class PersianDate extends CalendarDate {
    public PersianDate(int year, int month, int day) {
        super(year, month, day);
    }

    public PersianDate(long julianDay) {
        super(julianDay);
    }

    @Override // calendar2.CalendarDate
    public int[] fromJulianDay(long julianDay) {
        long[] intervals = CalendarData.yearStarts;
        int[] date;
        if (julianDay >= intervals[0] && julianDay <= intervals[intervals.length - 1]) {
            // the table holds the Julian day of the first day of each year, starting with year 1206
            int index = (int) (julianDay - intervals[0]) / 366;
            long[] yearStarts;
            while (true) {
                yearStarts = CalendarData.yearStarts;
                if (index >= yearStarts.length - 1) {
                    break;
                }
                int next = index + 1;
                if (julianDay < yearStarts[next]) {
                    break;
                }
                index = next;
            }
            long yearStart = yearStarts[index];
            index += 1206;
            long dayOfYear = julianDay - yearStart + 1L;
            double days;
            double monthLength;
            // Past day 186 the six 31-day months are used up, and subtracting 6 lets the 30-day
            // months divide evenly: day 217 gives 211/30, ceil 8, and day 217-216 = 1 of month 8.
            if (dayOfYear <= 186L) {
                days = dayOfYear;
                monthLength = 31.0;
            } else {
                days = dayOfYear - 6L;
                monthLength = 30.0;
            }
            int month = (int) Math.ceil(days / monthLength);
            int day = (int) dayOfYear - (month <= 7 ? (month - 1) * 31 : (month - 1) * 30 + 6);
            date = new int[]{index, month, day};
        } else {
            date = null;
        }
        if (date == null) {
            // outside the table: arithmetic over 2820-year cycles
            long daysSinceEpoch = julianDay - 2121446L;
            long cycles = daysSinceEpoch / 1029983L;
            long cycleDay = daysSinceEpoch % 1029983L;
            long yearInCycle;
            // The last day of a cycle is set to year 2820 directly instead of going through the
            // formula.
            if (cycleDay == 1029982L) {
                yearInCycle = 2820L;
            } else {
                long quotient = cycleDay / 366L;
                yearInCycle = (long) Math.floor((cycleDay % 366L * 2816L + 2134L * quotient + 2815L) / 1.028522E06) + quotient + 1L;
            }
            Long.signum(cycles);
            int year = (int) (cycles * 2820L + yearInCycle + 474L);
            // A computed year of 0 or less is moved down by one, so 0 becomes -1 and year 0 is
            // skipped.
            if (year <= 0) {
                year--;
            }
            long dayOfYear = julianDay - CalendarData.persianToJulian(year, 1, 1) + 1L;
            double days;
            double monthLength;
            if (dayOfYear <= 186L) {
                days = dayOfYear;
                monthLength = 31.0;
            } else {
                days = dayOfYear - 6L;
                monthLength = 30.0;
            }
            int month = (int) Math.ceil(days / monthLength);
            // Here the day is counted from the Julian day of the month's first day rather than
            // from the offset formula.
            date = new int[]{year, month, (int) (julianDay - CalendarData.persianToJulian(year, month, 1)) + 1};
        }
        return date;
    }

    /**
     * Uses the table when the year falls inside it; otherwise uses CalendarData.persianToJulian. -1
     * marks a year outside the table.
     */
    public long toJulianDay() {
        int year = this.year;
        int month = this.month;
        int day = this.day;
        long[] intervals = CalendarData.yearStarts;
        long julianDay;
        if (year >= 1206) {
            long[] yearStarts = CalendarData.yearStarts;
            if (year <= yearStarts.length + 1206 - 1) {
                // Example: month 8 day 5 adds 7*30+6 = 216 and then 4, so the result is the year
                // start plus 220.
                julianDay = yearStarts[year - 1206] + (month <= 7 ? (month - 1) * 31L : (month - 1) * 30L + 6L) + day - 1L;
            } else {
                julianDay = -1L;
            }
        } else {
            julianDay = -1L;
        }
        return julianDay == -1L ? CalendarData.persianToJulian(year, month, day) : julianDay;
    }
}
