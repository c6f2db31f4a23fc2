/*
 * Wraps the game's content in a full-size frame whose last child is the platform toolbar, so the
 * toolbar draws on top. The constructor inflates the menu icon and the menu bar into the toolbar,
 * starts with the menu closed, and takes the icon corner and toolbar visibility kept in
 * DynamicMenuBarController. The setters write those values back, so a bar built later starts the
 * same way. The icon opens the menu, the back button closes it, and the rank button opens the
 * server's ranking page.
 */
package com.ralnevan.android.cn.dynamicmenubar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.LaunchDashBoardItem;
import com.ralnevan.android.cn.RalnevanResource;

/**
 * A full-size frame around the game's content with the platform toolbar on top of it: a menu icon
 * in a corner, which opens the menu bar.
 */
public class DynamicMenuBar extends FrameLayout {
	private final FrameLayout mToolbar;
	private final View mMenuIcon;
	private final View mMenu;
	private final View mRankButton;

	public DynamicMenuBar(Context context) {
		super(context);
		RalnevanResource R = RalnevanResource.getInstance();
		mToolbar = new FrameLayout(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with the toolbar as root but without attaching gives the views FrameLayout
		// layout params, which setMenuIconGravity casts.
		mMenuIcon = inflater.inflate(R.layout.get("ralnevan_icon"), mToolbar, false);
		mMenu = inflater.inflate(R.layout.get("ralnevan_menu"), mToolbar, false);
		mToolbar.addView(mMenuIcon);
		mToolbar.addView(mMenu);
		mRankButton = mMenu.findViewById(R.id.get("menu_item_btn"));

		mMenuIcon.findViewById(R.id.get("btn_mobageicon")).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showMenuBar();
			}
		});
		mMenu.findViewById(R.id.get("btn_bar_back")).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				hideMenuBar();
			}
		});
		mRankButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LaunchDashBoardItem.launchDashboardURL(GlobalVAR.serverUrl + "ranking", false);
			}
		});
		addView(mToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Leaves only the icon visible; at any time exactly one of the icon and the menu is
		// visible.
		hideMenuBar();
		setMenuIconGravity(DynamicMenuBarController.menuIconGravity);
		setMenubarVisibility(DynamicMenuBarController.menubarVisibility);
	}

	/** The game's content goes beneath the toolbar, so that the toolbar stays drawn on top. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// FrameLayout draws later children over earlier ones. The toolbar is added with index -1
		// and so goes to the end, while every other child is put at index 0, beneath it; content
		// added after the toolbar therefore never covers it.
		super.addView(child, child == mToolbar ? index : 0, params);
	}

	public void setMenuIconGravity(int gravity) {
		// Saved before being applied, so that a DynamicMenuBar built later gets the same corner.
		DynamicMenuBarController.menuIconGravity = gravity;
		LayoutParams params = (LayoutParams) mMenuIcon.getLayoutParams();
		params.gravity = gravity;
		mMenuIcon.setLayoutParams(params);
	}

	/** Shows or hides the whole toolbar. */
	public void setMenubarVisibility(int visibility) {
		DynamicMenuBarController.menubarVisibility = visibility;
		// Hides the icon and the menu together; the game's content, a sibling of the toolbar,
		// stays visible.
		mToolbar.setVisibility(visibility);
	}

	public void showMenuBar() {
		mMenu.setVisibility(View.VISIBLE);
		mMenuIcon.setVisibility(View.GONE);
	}

	public void hideMenuBar() {
		mMenu.setVisibility(View.GONE);
		mMenuIcon.setVisibility(View.VISIBLE);
	}

	public void setRankButtonVisibility(int visibility) {
		mRankButton.setVisibility(visibility);
	}
}
