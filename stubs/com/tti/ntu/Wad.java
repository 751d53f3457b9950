// Stand-in for the Wad SDK: it logs the key it is started with under the tag "Wad".
package com.tti.ntu;

import android.content.Context;
import android.util.Log;

public class Wad {
	public static void start(Context context, String key) {
		Log.i("Wad", "start " + key);
	}
}
