package app.drawing;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

/** Creates blend mode color filters. */
public abstract class BlendFilters {

    /**
     * Creates an instance of [BlendModeColorFilter] using the specified color and blend mode.
     *
     * @param color - color to serve as the source when blending with a destination
     * @param blendModeCompat - blend mode to apply
     */
    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendModeCompat) {
        // BlendModeColorFilter only exists from API 29, so callers must check the SDK level first,
        // as ShapeDrawer does.
        return new BlendModeColorFilter(color, blendModeCompat);
    }
}
