package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DataManager {

	private static Context context;

	// A appeler une fois par l'application, avant d'afficher les vues
	public static void init(Context context) {
		// Keeping the application context avoids holding on to an activity.
		DataManager.context = context.getApplicationContext();
	}

	public static Drawable getVectorDrawableFromResource(int resId) {
		// Before init this fails, since context is still null.
		return context.getDrawable(resId);
	}

}
