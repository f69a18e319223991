/*
 * Immutable pair of x and y coordinates naming one cell.
 */
package app.ui;

public final class CellPosition {
    public final int x;
    public final int y;

    public CellPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
