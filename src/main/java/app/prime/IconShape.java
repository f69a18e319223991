package app.prime;

import android.graphics.Path;

/**
 * The shapes an app icon can be clipped to.
 */
public enum IconShape {
    SQUARE, SQUARE_SMALL_CORNER, CIRCLE, SQUIRCLE, ROUND_SQUARE, TEARDROP, HEXAGON, AMBER, STAMP,
    OCTAGON, LEMON, HIVE, ROUND_PENTAGON, ROUND_RECTANGLE, HEART, STAR,
    SHAPE1, SHAPE2, SHAPE3, SHAPE4, SHAPE5, SHAPE6, SHAPE7, SHAPE8, SHAPE9, SHAPE10, SHAPE11, SHAPE12,
    SHAPE13, SHAPE14, SHAPE15,
    BUTTERFLY, CLOUD, FIRE, FRIED_EGG, MILK, MANGO, SUGAR, TOAST,
    FLOWER_1, FLOWER_2, FLOWER_3, FLOWER_4, FLOWER_5, FLOWER_6, FLOWER_7, FLOWER_8, FLOWER_9,
    FLOWER_10, FLOWER_11, FLOWER_12,
    IOS_ROUNDSQ, DEFAULT;

    public final ShapeOutline shape = new ShapeOutline();

    /** The outline an icon is clipped to. */
    public static final class ShapeOutline {
        private final Path path = new Path();

        public Path getPath() {
            return path; // gap: each shape's own outline
        }
    }
}
