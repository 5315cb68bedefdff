// Stand-in for the AutoSize call that MainActivity makes; it fits the activity's resources to the design width.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    /** The screen's width in pixels is made this many dp. */
    static final float DESIGN_WIDTH_IN_DP = 360f;

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
    }
}
