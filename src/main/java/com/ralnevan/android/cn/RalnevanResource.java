/*
 * Fills name-to-id maps by reflection from the nested layout, id, style and drawable classes of
 * the game's R class, and reads the affiliate code from the manifest meta-data.
 * Ralnevan.registerRalnevanResource calls register once; later lookups such as
 * layout.get("ralnevan_menu") then give the game's ids. A name that is not found returns null, and
 * unboxing that null where an int is needed throws NullPointerException at the caller.
 */
package com.ralnevan.android.cn;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnevan.android.utils.MLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The game's resource ids by name, read from its R class, so that SDK code needs no R of its own. */
public class RalnevanResource {
	private static final String TAG = "RalnevanResource";
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final RalnevanResource sInstance = new RalnevanResource();

	public final Map<String, Integer> layout = new HashMap<String, Integer>();
	public final Map<String, Integer> id = new HashMap<String, Integer>();
	public final Map<String, Integer> style = new HashMap<String, Integer>();
	public final Map<String, Integer> drawable = new HashMap<String, Integer>();

	public static RalnevanResource getInstance() {
		return sInstance;
	}

	public String getAffcode() {
		return GlobalVAR.affcode;
	}

	public void register(Context context, String rClassName) {
		try {
			// A rClassName of "com.game.R" reads "com.game.R$layout", the binary name of the
			// nested class.
			read(context, rClassName + "$layout", layout);
			read(context, rClassName + "$id", id);
			read(context, rClassName + "$style", style);
			read(context, rClassName + "$drawable", drawable);
			// metaData is null when the application declares no meta-data, which throws here and
			// is caught below.
			GlobalVAR.affcode = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("mbga-ac");
		} catch (Exception e) {
			MLog.e(TAG, "registerRalnevanResource failed: " + e);
		}
	}

	private static void read(Context context, String className, Map<String, Integer> map)
			throws ClassNotFoundException, IllegalAccessException {
		// Initializing the class and reading its public fields works for static fields, so the
		// instance passed to getInt is null; a field that is not an int throws
		// IllegalArgumentException.
		for (Field field : Class.forName(className, true, context.getClassLoader()).getFields()) {
			map.put(field.getName(), field.getInt(null));
		}
	}
}
