/*
 * Reads the display's pixel size and density from the context's resources; getWidth and getHeight
 * return the same values as getScreenWidth and getScreenHeight.
 */
package unnamed;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
