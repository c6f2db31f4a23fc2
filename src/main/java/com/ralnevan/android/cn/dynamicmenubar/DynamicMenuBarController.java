/*
 * Static settings shared by every DynamicMenuBar: the icon corner and the toolbar visibility,
 * which the bar's setters write and its constructor reads. releaseDynamicMenuBarResource brings
 * back top-left and visible, so the next bar starts from the defaults.
 */
package com.ralnevan.android.cn.dynamicmenubar;

import android.view.Gravity;
import android.view.View;

/** Keeps the menu icon's corner and the toolbar's visibility last set, for every new DynamicMenuBar. */
public class DynamicMenuBarController {
	static final int DEFAULT_MENU_ICON_GRAVITY = Gravity.TOP | Gravity.LEFT;
	static int menuIconGravity = DEFAULT_MENU_ICON_GRAVITY;
	static int menubarVisibility = View.VISIBLE;

	public static void releaseDynamicMenuBarResource() {
		menuIconGravity = DEFAULT_MENU_ICON_GRAVITY;
		menubarVisibility = View.VISIBLE;
	}
}
