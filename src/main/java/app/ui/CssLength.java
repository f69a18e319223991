/*
 * Pairs a number with an integer unit code and converts it to a float length. Absolute units scale
 * by a caller-given dpi in resolve or by a fixed 96 in resolveLength, while font- and
 * view-relative units read the text size and view box from a RenderContext. Each percentage
 * resolver handles raw unit 9 against its own base and passes every other unit to resolveLength.
 */
package app.ui;

import com.model.creative.launcher.locker.LockerUtils;
import util.UnitUtils;

public final class CssLength implements Cloneable {
  public final float value;
  public final int unit;
  
  public CssLength(float value) {
    this.value = value;
    this.unit = 1;
  }
  
  public CssLength(float value, int unit) {
    this.value = value;
    this.unit = unit;
  }
  
  public final float resolve(float dpi) {
    // The divisors 2.54, 25.4, 72 and 6 are the per-inch counts of centimetres, millimetres,
    // points and picas, so case 3 takes the value as inches; any other ordinal returns it
    // unscaled.
    switch (UnitUtils.ordinalOf(this.unit)) {
      default:
        return this.value;
      case 3:
        return this.value * dpi;
      case 4:
        return this.value * dpi / 2.54F;
      case 5:
        return this.value * dpi / 25.4F;
      case 6:
        return this.value * dpi / 72.0F;
      case 7:
        return this.value * dpi / 6.0F;
    } 
  }
  
  // Percentages are taken of the normalized diagonal of the current view box.
  public final float resolveDiagonal(RenderContext renderContext) {
    // Example: a 300×400 box has diagonal 500, normalized to about 353.55, so 50 gives about
    // 176.8. Equal sides normalize to the width, so the square root is skipped. With no view box
    // or viewport the raw value is returned.
    if (this.unit == 9) {
      ViewBox viewBox = renderContext.state.viewBox;
      if (viewBox == null)
        viewBox = renderContext.state.viewPort; 
      float f = this.value;
      if (viewBox == null)
        return f; 
      float f1 = viewBox.width;
      float f2 = viewBox.height;
      if (f1 != f2)
        f *= (float)(Math.sqrt((f2 * f2 + f1 * f1)) / 1.414213562373095D); 
      else
        f *= f1;
      return f / 100.0F;
    } 
    return resolveLength(renderContext);
  }
  
  public final float resolveHeight(RenderContext renderContext) {
    if (this.unit == 9) {
      ViewBox viewBox = renderContext.state.viewBox;
      if (viewBox == null)
        viewBox = renderContext.state.viewPort; 
      float f = this.value;
      return (viewBox == null) ? f : (f * viewBox.height / 100.0F);
    } 
    return resolveLength(renderContext);
  }
  
  public final float resolvePercent(RenderContext renderContext, float reference) {
    // The percentage base comes from the caller, not the view box.
    return (this.unit == 9) ? (this.value * reference / 100.0F) : resolveLength(renderContext);
  }
  
  public final float resolveLength(RenderContext renderContext) {
    ViewBox viewBox;
    float f;
    // Ordinal 2 uses half the text size per unit, ordinal 1 the full text size, and ordinal 8 a
    // percentage of the view box width.
    switch (UnitUtils.ordinalOf(this.unit)) {
      case 2:
        return renderContext.state.paint.getTextSize() / 2.0F * this.value;
      case 1:
        return this.value * renderContext.state.paint.getTextSize();
      case 8:
        viewBox = renderContext.state.viewBox;
        if (viewBox == null)
          viewBox = renderContext.state.viewPort; 
        f = this.value;
        return (viewBox == null) ? f : (f * viewBox.width / 100.0F);
      case 7:
        return this.value * 96.0F / 6.0F;
      case 6:
        return this.value * 96.0F / 72.0F;
      case 5:
        return this.value * 96.0F / 25.4F;
      case 4:
        return this.value * 96.0F / 2.54F;
      case 3:
        return this.value * 96.0F;
      case 0:
        break;
    } 
    // Ordinal 0 and unlisted ordinals return the value as is.
    return this.value;
  }
  
  public final boolean isZero() {
    // Exact comparison, so tiny nonzero values are not zero.
    return (this.value == 0.0F);
  }
  
  public final boolean isNegative() {
    return (this.value < 0.0F);
  }
  
  @Override
  public final String toString() {
    return String.valueOf(this.value) + LockerUtils.unitSuffix(this.unit);
  }
}
