package calendardata;

/**
 * Persian (Solar Hijri) calendar data. yearStarts holds the Julian day number of 1 Farvardin of
 * each year from 1206 on; persianToJulian is the 2820-year cycle arithmetic used outside it.
 */
public final class CalendarData {

    public static final int FIRST_YEAR = 1206;
    public static final int LAST_YEAR = 1498;

    /** Years (Persian) where the 33-year leap pattern breaks, after Borkowski's rule. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public static final long[] yearStarts;

    static {
        yearStarts = new long[LAST_YEAR - FIRST_YEAR + 1];
        for (int i = 0; i < yearStarts.length; i++) {
            yearStarts[i] = farvardinFirst(FIRST_YEAR + i);
        }
    }

    /** The Julian day of 1 Farvardin: the March day it falls on, counted from the Gregorian leaps. */
    private static long farvardinFirst(int year) {
        int gregorianYear = year + 621;
        int leapCount = -14;
        int previousBreak = BREAKS[0];
        for (int i = 1; i < BREAKS.length; i++) {
            int jump = BREAKS[i] - previousBreak;
            if (year < BREAKS[i]) {
                int n = year - previousBreak;
                leapCount += n / 33 * 8 + (n % 33 + 3) / 4;
                if (jump % 33 == 4 && jump - n == 4) {
                    leapCount++;
                }
                break;
            }
            leapCount += jump / 33 * 8 + jump % 33 / 4;
            previousBreak = BREAKS[i];
        }
        int gregorianLeaps = gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapCount - gregorianLeaps;
        return gregorianToJulian(gregorianYear, 3, march);
    }

    private static long gregorianToJulian(long year, int month, int day) {
        long a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /** Persian date (month 1-12) to Julian day by the 2820-year cycle arithmetic. */
    public static long persianToJulian(long year, int month, int day) {
        long epochBase = year >= 0 ? year - 474 : year - 473;
        long epochYear = 474 + Math.floorMod(epochBase, 2820L);
        long monthDays = month <= 7 ? (month - 1) * 31L : (month - 1) * 30L + 6;
        return day + monthDays + (epochYear * 682 - 110) / 2816 + (epochYear - 1) * 365
                + Math.floorDiv(epochBase, 2820L) * 1029983L + 1948320L;
    }
}
