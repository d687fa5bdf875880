/*
 * Loads typefaces from the app's assets by asset path and caches them, so later calls for the same
 * name return the same Typeface.
 */
package com.CyveVia.Vfx.photo.editor.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context c, String name) {
		// Locking the shared table makes the check, load and put one step, so no name is loaded
		// twice.
		synchronized (cache) {

			// A null or empty name returns null and leaves the cache unchanged.
			if (name == null|| name.length() == 0 || name.compareTo("") == 0) {
				return null;
			}

			if (!cache.containsKey(name)) {
				Typeface t = Typeface.createFromAsset(c.getAssets(), name);
				cache.put(name, t);
			}
			return cache.get(name);
		}
	}
}
