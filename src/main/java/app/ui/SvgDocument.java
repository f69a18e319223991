/*
 * Wraps a parsed AndroidSVG document in the app's own type.
 */
package app.ui;

import com.caverock.androidsvg.SVG;

public final class SvgDocument {
  public final SVG svg;

  public SvgDocument(SVG svg) {
    this.svg = svg;
  }
}
