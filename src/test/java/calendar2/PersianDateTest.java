/*
 * Checks PersianDate conversions in both directions, and through GregorianDate, against Julian day
 * numbers computed here from Gregorian dates.
 */
package calendar2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianDateTest {

    /**
     * Integer Gregorian-to-Julian-day formula with years starting in March: for March a=0 and m=0,
     * for January a=1 and m=10, so February's leap day falls at the end of the shifted year.
     */
    private static long julianDay(int year, int month, int day) {
        long a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    private static void assertSameDay(int jy, int jm, int jd, int gy, int gm, int gd) {
        long day = julianDay(gy, gm, gd);
        assertEquals(new PersianDate(jy, jm, jd), new PersianDate(day));
        assertEquals(day, new PersianDate(jy, jm, jd).toJulianDay());
        assertEquals(new GregorianDate(day), new GregorianDate(new PersianDate(jy, jm, jd).toJulianDay()));
    }

    @Test
    public void newYearsDaysFollowTheEquinox() {
        assertSameDay(1400, 1, 1, 2021, 3, 21);
        assertSameDay(1403, 1, 1, 2024, 3, 20);
        assertSameDay(1404, 1, 1, 2025, 3, 21);
    }

    @Test
    public void monthsOf31And30DaysAndTheLeapEsfand() {
        assertSameDay(1403, 6, 31, 2024, 9, 21);
        assertSameDay(1403, 7, 1, 2024, 9, 22);
        // Esfand 30 exists only in a leap year, so 1403 must be one.
        assertSameDay(1403, 12, 30, 2025, 3, 20);
        assertSameDay(1357, 11, 22, 1979, 2, 11);
    }

    @Test
    public void yearsBeforeTheTableUseTheCycleArithmetic() {
        assertSameDay(1200, 1, 1, 1821, 3, 21);
    }
}
