/*
 * Each constant builds its outline lazily from a kind, a count and a depth, and caches the Path in
 * its ShapeOutline. CORNER, DROP, LEMON and TOAST become rounded squares with radii of depth times
 * 100. HEART is two fixed cubics. The remaining kinds trace points around the unit circle, placed
 * by count and depth, scale them into the box, and join them with straight lines.
 */
package app.prime;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The shapes an app icon can be clipped to, each with its outline in a 100 x 100 box.
 */
public enum IconShape {
    SQUARE(Kind.CORNER, 0, 0f), SQUARE_SMALL_CORNER(Kind.CORNER, 0, 0.1f), CIRCLE(Kind.CORNER, 0, 0.5f),
    SQUIRCLE(Kind.SUPER, 4, 0f), ROUND_SQUARE(Kind.CORNER, 0, 0.25f), TEARDROP(Kind.DROP, 0, 0.5f),
    HEXAGON(Kind.POLYGON, 6, 0f), AMBER(Kind.WAVE, 3, 0.08f), STAMP(Kind.WAVE, 16, 0.05f),
    OCTAGON(Kind.POLYGON, 8, 0.5f), LEMON(Kind.LEMON, 0, 0.5f), HIVE(Kind.POLYGON, 6, 0.5f),
    ROUND_PENTAGON(Kind.WAVE, 5, 0.08f), ROUND_RECTANGLE(Kind.CORNER, 0, 0.35f), HEART(Kind.HEART, 0, 0f),
    STAR(Kind.STAR, 5, 0.5f),
    SHAPE1(Kind.WAVE, 3, 0.1f), SHAPE2(Kind.WAVE, 4, 0.1f), SHAPE3(Kind.WAVE, 5, 0.1f), SHAPE4(Kind.WAVE, 6, 0.1f),
    SHAPE5(Kind.WAVE, 7, 0.1f), SHAPE6(Kind.WAVE, 8, 0.1f), SHAPE7(Kind.WAVE, 9, 0.1f), SHAPE8(Kind.WAVE, 10, 0.1f),
    SHAPE9(Kind.WAVE, 11, 0.1f), SHAPE10(Kind.WAVE, 12, 0.1f), SHAPE11(Kind.WAVE, 13, 0.1f),
    SHAPE12(Kind.WAVE, 14, 0.1f), SHAPE13(Kind.WAVE, 15, 0.1f), SHAPE14(Kind.WAVE, 16, 0.1f),
    SHAPE15(Kind.WAVE, 17, 0.1f),
    BUTTERFLY(Kind.PETALS, 2, 0.3f), CLOUD(Kind.WAVE, 6, 0.12f), FIRE(Kind.STAR, 7, 0.7f),
    FRIED_EGG(Kind.WAVE, 7, 0.06f), MILK(Kind.SUPER, 3, 0f), MANGO(Kind.WAVE, 2, 0.1f), SUGAR(Kind.POLYGON, 4, 0f),
    TOAST(Kind.TOAST, 0, 0.4f),
    FLOWER_1(Kind.PETALS, 4, 0.3f), FLOWER_2(Kind.PETALS, 5, 0.3f), FLOWER_3(Kind.PETALS, 6, 0.3f),
    FLOWER_4(Kind.PETALS, 7, 0.3f), FLOWER_5(Kind.PETALS, 8, 0.3f), FLOWER_6(Kind.PETALS, 9, 0.3f),
    FLOWER_7(Kind.PETALS, 10, 0.3f), FLOWER_8(Kind.PETALS, 11, 0.3f), FLOWER_9(Kind.PETALS, 12, 0.3f),
    FLOWER_10(Kind.PETALS, 13, 0.3f), FLOWER_11(Kind.PETALS, 14, 0.3f), FLOWER_12(Kind.PETALS, 15, 0.3f),
    IOS_ROUNDSQ(Kind.SUPER, 5, 0f), DEFAULT(Kind.CORNER, 0, 0.2f);

    /**
     * One outline per constant; getPath hands out the same Path object each time, so a caller that
     * changes it changes it for every user.
     */
    public final ShapeOutline shape;

    IconShape(Kind kind, int count, float depth) {
        shape = new ShapeOutline(kind, count, depth);
    }

    enum Kind { CORNER, DROP, LEMON, TOAST, SUPER, POLYGON, STAR, WAVE, PETALS, HEART }

    public static final class ShapeOutline {
        private final Path path = new Path();
        private final Kind kind;
        private final int count;
        private final float depth;

        ShapeOutline(Kind kind, int count, float depth) {
            this.kind = kind;
            this.count = count;
            this.depth = depth;
        }

        public Path getPath() {
            // An empty path means the outline is not built yet, so the first call builds it.
            if (path.isEmpty()) {
                build();
            }
            return path;
        }

        private void build() {
            // depth is a fraction of the box: CIRCLE's 0.5 gives radius 50, a full circle, and
            // DEFAULT's 0.2 gives 20.
            float r = depth * 100f;
            switch (kind) {
                case CORNER:
                    corners(r, r, r, r);
                    return;
                case DROP:
                    // Leaves the bottom-left corner square; TEARDROP rounds the other three
                    // corners by 50.
                    corners(r, r, r, 0f);
                    return;
                case LEMON:
                    // Rounds only the top-left and bottom-right corners.
                    corners(r, 0f, r, 0f);
                    return;
                case TOAST:
                    // Top corners take r, which is 40 for TOAST, and the bottom corners a fixed
                    // 10.
                    corners(r, r, 10f, 10f);
                    return;
                case HEART:
                    // Starts at the bottom tip (50, 95), curves up the left side to (50, 25), then
                    // down the right side back to the tip.
                    path.moveTo(50f, 95f);
                    path.cubicTo(0f, 60f, 0f, 0f, 50f, 25f);
                    path.cubicTo(100f, 0f, 100f, 60f, 50f, 95f);
                    path.close();
                    return;
                default:
                    // POLYGON uses count vertices, STAR alternates outer and inner points and so
                    // uses 2 * count, and SUPER, WAVE and PETALS sample 120 points; STAR with
                    // count 5 draws 10 points.
                    int points = kind == Kind.POLYGON ? count : kind == Kind.STAR ? count * 2 : 120;
                    for (int i = 0; i < points; i++) {
                        double angle = 2 * Math.PI * i / points;
                        double x = Math.cos(angle);
                        double y = Math.sin(angle);
                        double radius = 1;
                        if (kind == Kind.POLYGON) {
                            // Here depth is a rotation as a fraction of one side's angle, and the
                            // -PI/2 puts the first vertex at the top. HEXAGON (depth 0) has a
                            // vertex at the top, while HIVE (0.5) turns by 30 degrees, half a
                            // step, so an edge lies there instead.
                            angle += Math.PI * 2 * depth / count - Math.PI / 2;
                            x = Math.cos(angle);
                            y = Math.sin(angle);
                        } else if (kind == Kind.STAR) {
                            angle -= Math.PI / 2;
                            // The first point sits at the top. Even points lie on the outer circle
                            // and odd points at radius depth, so STAR's inner points fall at half
                            // radius and FIRE's at 0.7.
                            radius = i % 2 == 0 ? 1 : depth;
                            x = Math.cos(angle);
                            y = Math.sin(angle);
                        } else if (kind == Kind.SUPER) {
                            // Superellipse: |cos| and |sin| are raised to 2/count with their signs
                            // kept. count 4 gives exponent 0.5, so at 45 degrees 0.707 becomes
                            // about 0.84, pushing the circle toward a square.
                            x = Math.signum(x) * Math.pow(Math.abs(x), 2.0 / count);
                            y = Math.signum(y) * Math.pow(Math.abs(y), 2.0 / count);
                        } else if (kind == Kind.WAVE) {
                            // Radius swings between 1 - 2 * depth and 1, with count bumps per
                            // turn; STAMP (16, 0.05) gets 16 scallops between 0.9 and 1.
                            radius = 1 - depth + depth * Math.cos(count * angle);
                        } else {
                            // |cos(count * angle / 2)| peaks count times per turn, giving count
                            // petals with radius from 1 - depth to 1; FLOWER_1 has 4 petals
                            // between 0.7 and 1.
                            radius = 1 - depth + depth * Math.abs(Math.cos(count * angle / 2));
                        }
                        // Maps the unit circle onto the box with centre 50 and radius 50, so
                        // radius 1 at angle 0 lands at (100, 50).
                        float px = (float) (50 + 50 * radius * x);
                        float py = (float) (50 + 50 * radius * y);
                        if (i == 0) {
                            path.moveTo(px, py);
                        } else {
                            path.lineTo(px, py);
                        }
                    }
                    path.close();
            }
        }

        /** A 100 x 100 square with the corner radii top-left, top-right, bottom-right, bottom-left. */
        private void corners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            // addRoundRect takes an x and a y radius for each corner, clockwise from top-left, so
            // each radius is written twice.
            path.addRoundRect(new RectF(0f, 0f, 100f, 100f), new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        }
    }
}
