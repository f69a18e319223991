/*
 * Checked error for failed SVG parsing that keeps the cause and its message.
 */
package app.ui;

public final class SvgParseException extends Exception {
  public SvgParseException(Exception cause) {
    super(cause.getMessage(), cause);
  }
}
