package app.calendar;

public final class CellCount {
    /**
     * (a + b) * c + d: the calendar's cell count, (weeks + partial week) * 7 + 7 header cells.
     */
    public static int of(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }
}
