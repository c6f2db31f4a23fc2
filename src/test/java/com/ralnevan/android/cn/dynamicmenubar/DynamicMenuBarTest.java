/*
 * Drives the toolbar through RalnevanUnitySDKActivity under Robolectric. The first test checks the
 * icon corners, the toolbar drawn over the game, hiding and showing it, opening and closing the
 * menu, and the rank button's link. The second test checks that corner and visibility carry over
 * to a new content view in the same activity and go back to the defaults in a new activity. The
 * @After hook destroys whichever controller start built last.
 */
package com.ralnevan.android.cn.dynamicmenubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.unity3d.RalnevanUnitySDKActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tw.ralnevan.g22000011.R;

@RunWith(RobolectricTestRunner.class)
public class DynamicMenuBarTest {
	private ActivityController<RalnevanUnitySDKActivity> controller;

	@After
	public void destroy() {
		controller.pause().stop().destroy();
	}

	private RalnevanUnitySDKActivity start() {
		// setup takes the activity through create, start and resume, so its views are attached and
		// isShown can be true.
		controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		return controller.get();
	}

	private static int iconGravity(RalnevanUnitySDKActivity activity) {
		// The icon's gravity lives in its FrameLayout layout params inside the toolbar.
		return ((FrameLayout.LayoutParams) activity.findViewById(R.id.btn_mobageicon).getLayoutParams()).gravity;
	}

	@Test
	public void toolbarMovesHidesOpensMenuAndRanks() {
		RalnevanUnitySDKActivity activity = start();
		View icon = activity.findViewById(R.id.btn_mobageicon);
		View rank = activity.findViewById(R.id.menu_item_btn);
		activity.setRalnevanToolbarLocation(3);
		// The test expects locations 3 and 4 both to give the bottom-right corner.
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, iconGravity(activity));
		activity.setRalnevanToolbarLocation(4);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, iconGravity(activity));

		// The bar is the first child of the content frame, and the game view is the bar's first
		// child, beneath the toolbar.
		ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(bar.getChildAt(0) instanceof UnityPlayer);
		activity.setRalnevanToolbarVisibility(View.GONE);
		assertFalse(icon.isShown());
		// Hiding the toolbar must leave the game view showing.
		assertTrue(bar.getChildAt(0).isShown());
		activity.setRalnevanToolbarVisibility(View.VISIBLE);
		assertTrue(icon.isShown());

		// Tapping the icon opens the menu and hides the icon; the back button does the reverse.
		icon.performClick();
		assertTrue(rank.isShown());
		assertFalse(icon.isShown());
		activity.findViewById(R.id.btn_bar_back).performClick();
		assertFalse(rank.isShown());
		activity.showMenuBar();
		assertTrue(rank.isShown());
		activity.setRankButtonVisibility(View.GONE);
		assertFalse(rank.isShown());
		activity.setRankButtonVisibility(View.VISIBLE);
		rank.performClick();
		// Robolectric records the started intent, which must be ACTION_VIEW on serverUrl +
		// "ranking".
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(GlobalVAR.serverUrl + "ranking", intent.getDataString());
		activity.hideMenuBar();
		assertFalse(rank.isShown());
	}

	@Test
	public void laterBarKeepsCornerAndVisibilityUntilReleased() {
		RalnevanUnitySDKActivity activity = start();
		activity.setRalnevanToolbarLocation(1);
		activity.setRalnevanToolbarVisibility(View.GONE);
		// Replacing the content view builds a new bar, which must keep the top-right corner and
		// the hidden toolbar set before it.
		activity.setContentView(new View(activity));
		assertEquals(Gravity.TOP | Gravity.RIGHT, iconGravity(activity));
		assertFalse(activity.findViewById(R.id.btn_mobageicon).isShown());

		// After the activity is destroyed, the next activity must start from top-left and visible,
		// as the test expects the saved settings to be released.
		controller.pause().stop().destroy();
		activity = start();
		assertEquals(Gravity.TOP | Gravity.LEFT, iconGravity(activity));
		assertTrue(activity.findViewById(R.id.btn_mobageicon).isShown());
	}
}
