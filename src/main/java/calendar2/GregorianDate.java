/*
 * Gregorian date built only from a Julian day number, which fromJulianDay turns into year, month
 * and day using integer arithmetic alone.
 */
package calendar2;

public class GregorianDate extends CalendarDate {
    @Override // calendar2.CalendarDate
    public int[] fromJulianDay(long julianDay) {
        // days after 2299160 follow the Gregorian rules, earlier ones the Julian calendar
        if (julianDay > 2299160L) {
            long shifted = julianDay + 68569L;
            long quadCenturies = shifted * 4L / 146097L;
            long rest = shifted - (146097L * quadCenturies + 3L) / 4L;
            long years = (rest + 1L) * 4000L / 1461001L;
            long dayRest = rest - 1461L * years / 4L + 31L;
            long monthIndex = dayRest * 80L / 2447L;
            int day = (int) (dayRest - 2447L * monthIndex / 80L);
            long yearCarry = monthIndex / 11L;
            // Example: 2451545 gives shifted 2520114, quadCenturies 68, rest 36465, years 99,
            // dayRest 337, monthIndex 11, day 1 and yearCarry 1, so year 19*100+99+1 = 2000 and
            // month 11+2-12 = 1, that is 2000-01-01.
            return new int[]{(int) ((quadCenturies - 49L) * 100L + years + yearCarry), (int) (monthIndex + 2L - 12L * yearCarry), day};
        }
        long shifted = julianDay + 1402L;
        long cycles = (shifted - 1L) / 1461L;
        long rest = shifted - cycles * 1461L;
        long years = (rest - 1L) / 365L - rest / 1461L;
        long dayRest = rest - 365L * years + 30L;
        long monthIndex = dayRest * 80L / 2447L;
        int day = (int) (dayRest - 2447L * monthIndex / 80L);
        long yearCarry = monthIndex / 11L;
        // Example: 2299160 gives cycles 1574, rest 948, years 2, dayRest 248, monthIndex 8 and day
        // 4, so 1582-10-04 in the Julian calendar.
        return new int[]{(int) (cycles * 4L + years + yearCarry - 4716L), (int) (monthIndex + 2L - 12L * yearCarry), day};
    }

    public GregorianDate(long julianDay) {
        super(julianDay);
    }
}
