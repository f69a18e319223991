/*
 * Holds the drawing state for rendering: view box, viewport and one paint.
 */
package app.ui;

import android.graphics.Paint;

public final class RenderContext {
    public State state = new State();

    public static final class State {
        public ViewBox viewBox;
        public ViewBox viewPort;
        public Paint paint = new Paint();
    }
}
