// Stand-in for the AutoSizeCompat call that MainActivity makes; it fits the given resources to the design width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Works only on the given resources' display metrics; it must not ask an activity for its resources. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / AutoSize.DESIGN_WIDTH_IN_DP;
        // Scaled by the same ratio, so the font scale stays as it was.
        metrics.scaledDensity = metrics.scaledDensity * (density / metrics.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }
}
