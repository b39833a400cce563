/*
 * Builds GradientDrawable rounded rectangles that are either filled with a color or outlined in
 * it.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    /**
     * 创建圆角drawable
     */
    public static GradientDrawable createRoundRectDrawable(int radius, int color, boolean solid, int strokeWidth) {
        // setCornerRadii takes an x and y radius for each of the four corners, so eight equal
        // entries give uniform corners.
        float[] outerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(outerRadius);
        // A solid shape is filled with the color and has no stroke; otherwise the fill is 0 and
        // only a stroke of strokeWidth is drawn in the color.
        drawable.setColor(solid ? color : 0);
        drawable.setStroke(solid ? 0 : strokeWidth, color);
        return drawable;
    }
}
