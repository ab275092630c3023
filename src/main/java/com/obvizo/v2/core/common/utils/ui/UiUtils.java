/*
 * Renders drawables into bitmaps and sets drawable opacity from a fraction.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class UiUtils {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must cover the whole canvas, otherwise draw paints nothing or only part of the
		// bitmap.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	// Opacité entre 0 et 1
	public static Drawable addOpacity(BitmapDrawable drawable, float opacity) {
		// Truncates, so 0.5 gives 127; the same drawable is changed and returned.
		drawable.setAlpha((int) (opacity * 255));
		return drawable;
	}

}
