/*
 * The toolbar calls a game makes to show or hide the toolbar and to move it to a position given as
 * an int.
 */
package com.ralnevan.android.notification;

/** The platform toolbar's controls that the game calls. */
public interface MenuBarController {
	void setRalnevanToolbarVisibility(int visibility);

	void setRalnevanToolbarLocation(int position);
}
