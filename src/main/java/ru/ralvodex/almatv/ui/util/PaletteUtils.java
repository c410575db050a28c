/*
 * Picks a Palette colour by trying swatches in turn, returning 0 for a null palette or no match;
 * the dark variant tries dark muted, dark vibrant, then the muted-then-vibrant pick.
 */
package ru.ralvodex.almatv.ui.util;

import android.support.v7.graphics.Palette;

public final class PaletteUtils {
	public static int getPaletteColor(Palette palette) {
		int res = 0;

		if (palette != null) {
			res = palette.getMutedColor(0);

			if (res == 0) {
				res = palette.getVibrantColor(0);
			}
		}

		return res;
	}

	public static int getPaletteDarkColor(Palette palette) {
			int res = 0;

			if (palette != null) {
				res = palette.getDarkMutedColor(0);

				if (res == 0) {
					res = palette.getDarkVibrantColor(0);

					if (res == 0) {
						res = getPaletteColor(palette);
					}
				}
			}

			return res;
		}
}
