/*
 * Parses an SVG stream with AndroidSVG and rethrows AndroidSVG's parse error as the app's own
 * checked exception.
 */
package app.ui;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public final class SvgParser {
  public SvgDocument parse(InputStream stream) throws SvgParseException {
    try {
      return new SvgDocument(SVG.getFromInputStream(stream));
    } catch (SVGParseException e) {
      throw new SvgParseException(e);
    }
  }
}
