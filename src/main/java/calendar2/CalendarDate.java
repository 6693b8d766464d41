/*
 * Base for a date stored as year, month and day, set either directly or by converting a Julian day
 * number with the subclass's fromJulianDay. equals needs the exact same runtime class, so dates
 * from different calendars never compare equal.
 */
package calendar2;

public abstract class CalendarDate {
    public final int year;
    public final int month;
    public final int day;

    public abstract int[] fromJulianDay(long julianDay);

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDate(long julianDay) {
        // fromJulianDay runs inside this constructor, before any subclass constructor body;
        // entries 0, 1 and 2 are read as year, month and day.
        int[] date = fromJulianDay(julianDay);
        this.year = date[0];
        this.month = date[1];
        this.day = date[2];
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (object instanceof CalendarDate) {
            CalendarDate other = (CalendarDate) object;
            if (this.year == other.year && this.month == other.month && this.day == other.day) {
                return true;
            }
        }
        return false;
    }
}
