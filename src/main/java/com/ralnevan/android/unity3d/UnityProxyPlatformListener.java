package com.ralnevan.android.unity3d;

import com.ralnevan.android.Ralnevan;
import com.unity3d.player.UnityPlayer;

    /**
     * Sends every outcome to "RalnevanCallback" as OnGetUserCompleteSuccess. The receiver must tell
     * them apart by payload: a user id, an empty string when login is required, or the error text.
     */
    class UnityProxyPlatformListener implements Ralnevan.PlatformListener {

        	@Override
	        public void onLoginComplete(String userId) {
	        	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnGetUserCompleteSuccess", userId);
	        }

	        @Override
	        public void onLoginRequired() {	        	
	        	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnGetUserCompleteSuccess", "");
	        }

	        @Override
	        public void onLoginCancel() {
	        }

	        @Override
	        public void onLoginError(com.ralnevan.android.Error error) {
	        	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnGetUserCompleteSuccess", error.toString());
	        }

	        @Override
	        public void onSwitchAccount() {

	        }

	        @Override
	        public void onSplashComplete() {
	        	Ralnevan.hideSplashScreen();
	        }

	        @Override
	        public void onDashboardClose() {
	            
	        }
    
	    }
