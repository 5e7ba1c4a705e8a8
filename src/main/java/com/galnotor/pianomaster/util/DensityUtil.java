/*
 * Converts dp to pixels using densityDpi divided by 160; at 480 dpi, 10 dp gives 30 px.
 */
package com.galnotor.pianomaster.util;

import android.content.Context;

public class  DensityUtil {
		 public static float dpToPx(float dp, Context context) {
		    	float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
		        return dp * density;
		 }
}
