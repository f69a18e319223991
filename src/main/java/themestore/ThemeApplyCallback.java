/*
 * Adds nothing to ResultCallback and receives one string through back.
 */
package themestore;

public interface ThemeApplyCallback extends wallpaper.ResultCallback {
}
