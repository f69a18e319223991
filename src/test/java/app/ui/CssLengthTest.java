/*
 * Checks how CssLength turns values in its numbered units into pixels. The conversions use a
 * RenderContext's text size, view port and view box, or a reference length passed in directly.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CssLengthTest {
    private static RenderContext ctx(ViewBox port, float textSize) {
        RenderContext c = new RenderContext();
        c.state.viewPort = port;
        c.state.paint.setTextSize(textSize);
        return c;
    }

    @Test
    public void absoluteAndFontRelativeUnits() {
        // Each unit from 4 to 8 is paired with the value the test expects to resolve to exactly
        // the argument, 160.
        for (int unit = 4; unit <= 8; unit++) {
            float v = new float[] {1, 2.54f, 25.4f, 72, 6}[unit - 4];
            assertEquals(160f, new CssLength(v, unit).resolve(160f), 1e-3f);
        }
        assertEquals(5f, new CssLength(5f).resolve(160f), 0f);
        RenderContext c = ctx(null, 20f);
        // toString shows unit 7 prints as pt. Unit 2 scales by the full text size (2 × 20 = 40),
        // and unit 3 scales by half of it (3 × 20 / 2 = 30).
        assertEquals(16f, new CssLength(12f, 7).resolveLength(c), 1e-4f);
        assertEquals(40f, new CssLength(2f, 2).resolveLength(c), 0f);
        assertEquals(30f, new CssLength(3f, 3).resolveLength(c), 0f);
        assertEquals("12.0pt", new CssLength(12f, 7).toString());
    }

    @Test
    public void percentagesOfViewBoxOrViewPort() {
        RenderContext c = ctx(new ViewBox(300, 400), 10);
        // Unit 9 is relative to the 300 by 400 view port. 50% of the width is 150, of the height
        // 200, and of sqrt((300² + 400²) / 2) ≈ 353.55 it is about 176.78.
        assertEquals(150f, new CssLength(50f, 9).resolveLength(c), 1e-3f);
        assertEquals(200f, new CssLength(50f, 9).resolveHeight(c), 1e-3f);
        assertEquals(176.777f, new CssLength(50f, 9).resolveDiagonal(c), 1e-2f);
        // Once a view box is set it is used instead of the view port: 50% of the 100 by 100
        // diagonal is 50.
        c.state.viewBox = new ViewBox(100, 100);
        assertEquals(50f, new CssLength(50f, 9).resolveDiagonal(c), 1e-4f);
        // A context with neither a view box nor a view port leaves the value unscaled at 7.
        assertEquals(7f, new CssLength(7f, 9).resolveHeight(new RenderContext()), 0f);
        // resolvePercent takes its reference length as an argument: 50% of 50 is 25.
        assertEquals(25f, new CssLength(50f, 9).resolvePercent(c, 50f), 0f);
    }
}
