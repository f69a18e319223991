/*
 * A single static flag shared across the process, false until some caller sets it.
 */
package app.dialog;

public class ThemeState {
    public static boolean initialized;
}
