/*
 * Hosts the Unity player and connects it to the Ralnevan platform, Facebook sign-in and posting,
 * and install trackers. onCreate registers resources, starts Ralnevan through SocialUtils using a
 * server mode read from an XML resource, and attaches a shared platform listener. It also sends
 * the Metaps install action, and onStart sends the LINE install event. Lifecycle callbacks are
 * passed on to Ralnevan, and a static reference count lets onDestroy release shared menu-bar and
 * login resources only when the last instance goes away. Every content view is wrapped in a
 * DynamicMenuBar, which the toolbar methods then drive.
 */
package com.ralnevan.android.unity3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;

import com.ralnevan.android.C2DMBaseReceiver;
import com.ralnevan.android.LoginController;
import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.cn.CNLoginController;
import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.RalnevanResource;
import com.ralnevan.android.cn.dynamicmenubar.DynamicMenuBar;
import com.ralnevan.android.cn.dynamicmenubar.DynamicMenuBarController;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.notification.MenuBarController;
import com.ralnevan.android.notification.NotifyHandler;
import com.ralnevan.android.social.common.RemoteNotification;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.naver.line.freecoin.sdk.CLog;
import jp.naver.line.freecoin.sdk.LineTracker;

import net.metaps.sdk.Factory;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import tw.ralnevan.g22000011.R;

/**
 * Unity activity that puts a DynamicMenuBar around all content, forwards lifecycle events to
 * Ralnevan, and reports social results to the Unity object "RalnevanCallback". Most Unity callbacks
 * carry "facebook" as their argument.
 */
public class RalnevanUnitySDKActivity extends UnityPlayerActivity implements MenuBarController
{
	/**
	 * Count of live instances. onCreate increments it as its last step and onDestroy decrements
	 * it; shared resources are released once it drops to zero or below.
	 */
	private static int referenceCount = 0;
	private Ralnevan.PlatformListener mPlatformListener;
	private static final int MSG_CLOSE = 1;
	DynamicMenuBar menuBar;
    private NotifyHandler mHandler;
    View rankingLine;
	/**
	 * Static so that the static CloseActivity can reach the most recently created instance.
	 */
	public static RalnevanUnitySDKActivity m_pInstance = null;
	private String TAG = "RalnevanUnitySDKActivity";
	
	///////for metaps/////
	private static final String CLIENT_ID = "YOUR_METAPS_CLIENT_ID";
	private static final String APPLICATION_ID = "YOUR_METAPS_APPLICATION_ID";
	private static final String APPLICATION_KEY = "YOUR_METAPS_APPLICATION_KEY";
	
	///////for metaps/////

	//////////for social button //////  
    private SocialAuthAdapter adapter;
    //////////////for social button //////
	public Handler m_unityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that constructed the activity, so a MSG_CLOSE
			// posted from any thread closes the activity there. Other message codes are ignored.
			switch(msg.what){
				case MSG_CLOSE: {
					_closeCurrentActivity();
				}
				break;
				default:
					break;
			}
		}
	};

	public static String GetAffcode() {
		return GlobalVAR.affcode;
	}
	
	public static String GetCookies() {
		return "";
	}
	// Asks the UI handler to close the current activity
	public static void CloseActivity(){
		// Does nothing if no instance exists yet. Otherwise it only queues MSG_CLOSE, so the
		// activity closes later on the handler's thread, not before this returns.
		if (m_pInstance!=null && m_pInstance.m_unityHandler!=null)
			m_pInstance.m_unityHandler.sendEmptyMessage(MSG_CLOSE);
	}
	
	///////////////////for social button//////////////////////
	private final class ResponseListener implements DialogListener 
	{
			
			@Override
		    public void onComplete(Bundle values) 
		    {
		    	Log.d("Unity Facebook", "Authentication Successful");
		    	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnAuthComplete","facebook");
		    }

			@Override
			public void onError(SocialAuthError error) {
				// The adapter's error channel also carries post outcomes. A message equal to
				// "PostSuccess" or "PostFail", ignoring case, maps to OnSendComplete or
				// OnSendError; any other message is reported as an authentication error.
				if(error.getMessage().equalsIgnoreCase("PostSuccess"))
				{
					UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendComplete","facebook");
					Log.d("Unity Facebook", "Post: PostSuccess");
				}
				else if(error.getMessage().equalsIgnoreCase("PostFail"))
				{
					UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendError","facebook");
					Log.d("Unity Facebook", "Post: PostFail");
				}
				else
				{
			    	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnAuthError","facebook");
			    	Log.d("Unity Facebook", "Authentication Error: " + error.getMessage());
				}
			}

			@Override
			public void onCancel() {
				UnityPlayer.UnitySendMessage("RalnevanCallback", "OnAuthCancel","facebook");
        	    Log.d("Unity Facebook", "Authentication Cancelled");
				
			}

			@Override
			public void onBack() {
				// Closing the dialog with the back key is reported to Unity the same way as a
				// cancel, as OnAuthCancel.
				UnityPlayer.UnitySendMessage("RalnevanCallback", "OnAuthCancel","facebook");
        	    Log.d("Unity Facebook", "Dialog Closed by pressing Back Key");
			}
	}
	
	public void OauthFacebook(String txt){
		// The argument is ignored. The result arrives later through the ResponseListener given to
		// adapter in onCreate, so this needs onCreate to have run.
		adapter.authorize(this, SocialAuthAdapter.Provider.FACEBOOK);
	}
	
	private final class SendImageListener implements SocialAuthListener<Integer> 
	{
		@Override
		public void onError(SocialAuthError error) 
		{
			Log.d("ShareButton", "SocialAuthError");
			UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendError","facebook");
		}

		@Override
		public void onExecute(String provider, Integer result) 
		{
			// Only HTTP 200, 201 or 204 count as success. Any other status, including another 2xx
			// code such as 202, becomes OnSendError.
			if (result == 200 || result == 201 || result == 204)
				UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendComplete","facebook");
			else
				UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendError","facebook");
			
		}
	}
	
	public void SendFacebookWeiBo(String content)
	{
		// The pattern starts with a newline, so the time sits on its own line: content "Hi" sent
		// at 14:05:09 becomes "Hi\n14:05:09".
		SimpleDateFormat formatter = new SimpleDateFormat ("\nHH:mm:ss"); 
		Date curDate = new Date(System.currentTimeMillis()); 
	    String str = formatter.format(curDate); 
		
	    String displayContent = content + str; 
	    InputStream is = null; 
	    try {
	        is = this.getBaseContext().getAssets().open("weibo_icon.jpg");
	    } catch (IOException e) {
	        // without the icon a plain status update is posted
	    }
	    Bitmap bmp = null;
	    if(is != null) {
	        bmp = BitmapFactory.decodeStream(is);
	        try {
	            is.close();
	        } catch (IOException e) {
	        }
	    }

	    // bmp can be non-null only when is is, so the image path is taken exactly when the asset
	    // opened and decoded. A decode that returns null falls back to a plain status update.
	    if (bmp !=null && is != null) {
	                try {
	                    // The upload's outcome is reported later by SendImageListener; only an
	                    // exception thrown while starting the upload is reported here.
	                    adapter.uploadImageAsync(displayContent, "weibo_icon.jpg", bmp, 20,new SendImageListener());
	                } catch (Exception e) {
	                	UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendError","facebook");
	                }
	            } else {
	                // OnSendComplete is sent as soon as updateStatus returns, without waiting for
	                // any result from the adapter.
	                adapter.updateStatus(displayContent, null, false);
	                UnityPlayer.UnitySendMessage("RalnevanCallback", "OnSendComplete","facebook");
	            }
	}

    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
    	// Called before super.onCreate, so the resource package is registered before the base
    	// Unity activity runs its own setup.
    	Ralnevan.registerRalnevanResource(this, "tw.ralnevan.g22000011.R");
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so CloseActivity cannot reach an instance whose
        // base creation has not finished.
        m_pInstance = this;

        getApplication().getApplicationContext();
        CookieSyncManager.createInstance(this);

		// Stores this activity for SocialUtils. The listener's onSwitchAccount finishes whichever
		// activity was stored here.
		SocialUtils.initializeRalnevan(this);
		// Later calls return the same static listener, so a recreated activity reuses the first
		// listener and its completion flags.
		mPlatformListener = SocialUtils.createPlatformListener(true);
		Ralnevan.addPlatformListener(mPlatformListener);
		
		////////// for social button/////////////////////////////////////////
		adapter = new SocialAuthAdapter(new ResponseListener());
		
        // false selects sdkMode 0 in MetapsEvt, the non-test mode.
        MetapsEvt(false);
        RemoteNotification.setListener(new RemoteNotification.RemoteNotificationListener(){
        	@Override
            public void handleReceive(Context context, Intent intent) {
        		C2DMBaseReceiver.displayStatusBarNotification(context, intent);
                // Expects the extras to hold a "NOTIFICATION_MESSAGE" string in JSON form. A
                // JSONException from a missing key or bad JSON is caught and printed after the
                // status-bar notification has already been shown.
                String payload = intent.getExtras().getString("NOTIFICATION_MESSAGE");
                try {
                    JSONObject rDetails = new JSONObject(payload);
                    
                    String style = rDetails.getString("style");
                    String largeIconUrl = rDetails.getString("iconUrl");
                    String message = rDetails.getString("message");
                    Map<String, String> extras = new HashMap<String, String>();
                    // "extras" is a JSON string nested inside the payload, so it is parsed a
                    // second time into its own object.
                    JSONObject rMap = new JSONObject(rDetails.getString("extras"));
                    Iterator<String> keys = rMap.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String val = rMap.optString(key);
                        if (val != null) {
                            extras.put(key, val);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        
        });     

        // Runs after the listener has been added, so any callback it triggers has a listener to
        // reach.
        Ralnevan.checkLoginStatus();
        Ralnevan.onCreate();
        referenceCount++;
	}
	
    public void onStart() 
	{
	    Log.d(TAG,"onStart");
		super.onStart();
		// Runs on every start, not only the first, so the LINE install event is sent each time the
		// activity becomes visible again.
		LineInstallEvt(false);
	}
	
	public void onResume() {
	    Log.d(TAG,"onResume");
	    // Set before super.onResume, so Ralnevan treats this activity as current before it
	    // resumes.
	    Ralnevan.setCurrentActivity(this);
		super.onResume();
		Ralnevan.onResume();
	}
	
	public void onPause() {
	    Log.d(TAG,"onPause");   
		super.onPause();
		Ralnevan.onPause();
	}
	
	public void onStop() {
	    Log.d(TAG,"onStop"); 
		super.onStop();
	}
	public void onDestroy(){
	    Log.d(TAG,"onDestroy"); 
		super.onDestroy();
		// Ralnevan.onStop is issued from onDestroy, not from onStop.
		Ralnevan.onStop();
	
		
        // The GlobalVAR helper is destroyed and cleared when any instance is destroyed, whatever
        // referenceCount holds.
        if (GlobalVAR.sdkHelper != null) {
            GlobalVAR.sdkHelper.destroy();
            GlobalVAR.sdkHelper = null;
        }
        referenceCount--;
        // Only the last instance to be destroyed releases the menu-bar resources and the login
        // controller's resources.
        if (referenceCount <= 0) {
            if (mHandler != null) {
                mHandler.stopGetMessage();
            }
            DynamicMenuBarController.releaseDynamicMenuBarResource();
            try {
                // The cast expects the login controller to be a CNLoginController. An SDKException
                // from getInstance is printed and the release is skipped.
                CNLoginController refLoginController = (CNLoginController) LoginController.getInstance();
                refLoginController.releaseResource();
            } catch (SDKException e) {
                e.printStackTrace();
            }
        }
    }
	
	public void onRestart(){

	    Log.d(TAG,"onRestart"); 
		super.onRestart();
		Ralnevan.onRestart();
	
	}
	public void onConfigurationChanged (Configuration newConfig){

	    Log.d(TAG,"onConfigurationChanged"); 
		super.onConfigurationChanged(newConfig);

	}
	
    @Override
    public void setContentView(int layoutResID)
    {
        // Inflates the layout without a parent and places it in a new full-screen DynamicMenuBar,
        // which becomes the real content view. Each call replaces the menuBar field.
        ViewGroup.LayoutParams framelayout_params =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuBar = new DynamicMenuBar(this);
        menuBar.setLayoutParams(framelayout_params);
                
        View view = View.inflate(this, layoutResID, null);
        menuBar.addView(view);
        super.setContentView(menuBar);
        Log.e("Ralnevan Info","mbga-ac:" + RalnevanResource.getInstance().getAffcode());
    }
    
    @Override
    public void setContentView(View view)
    {                
        ViewGroup.LayoutParams framelayout_params =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Wraps an existing view the same way. The view must not already have a parent, or addView
        // rejects it.
        menuBar = new DynamicMenuBar(this);
        menuBar.setLayoutParams(framelayout_params);
        menuBar.addView(view);
        super.setContentView(menuBar);
        Log.e("Ralnevan Info", "mbga-ac:" +RalnevanResource.getInstance().getAffcode());
    }

    public void setRankButtonVisibility(int visibility)
    {
        // menuBar is assigned only in setContentView, so this method and the other toolbar methods
        // need a content view to be set first.
        menuBar.setRankButtonVisibility(visibility);
    }
    
    public void hideMenuBar()
    {
        menuBar.hideMenuBar();
    }
    
    public void showMenuBar()
    {
        menuBar.showMenuBar();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    
    private void _closeCurrentActivity(){	
        finish();
    	// After finish, a synthetic back-key down event is also passed to the base key dispatcher.
    	super.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
    @Override
    public void setRalnevanToolbarVisibility(int visibility) {
        menuBar.setMenubarVisibility(visibility);
    }
    
    @Override
    public void setRalnevanToolbarLocation(int position) {
        
        // 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right; any other value leaves the
        // gravity unchanged.
        switch(position) {
        case 0:
            menuBar.setMenuIconGravity(Gravity.TOP|Gravity.LEFT);
            break;
        case 1:
            menuBar.setMenuIconGravity(Gravity.TOP|Gravity.RIGHT);
            break;
        case 2:
            menuBar.setMenuIconGravity(Gravity.BOTTOM|Gravity.LEFT);
            break;
        case 3:
            menuBar.setMenuIconGravity(Gravity.BOTTOM|Gravity.RIGHT);
            break;
        default:
            break;
        }
    }


    /**
     * Static helpers. The activity passed to initializeRalnevan is kept and used by later calls,
     * including onSwitchAccount.
     */
    private static class SocialUtils {

        private static final String TAG = "SocialUtils";
        /**
         * Assigned by initializeRalnevan and read by showConfirmDialog and onSwitchAccount, so
         * both need initializeRalnevan to have run first.
         */
        private static Activity mActivity;
        private static String mUserId;
        private static Ralnevan.PlatformListener mPlatformListener = null;

        public static void initializeRalnevan(Activity context) {
            Log.d(TAG,"SocialUtils initializeRalnevan");
            mActivity = context;
            initCN(context);
        }

        private static void initCN(Activity context) {
            //try and get the Ralnevan config.xml file
            try {
        	// The server mode comes from R.xml.ralnevan_init. If it is neither SANDBOX nor
        	// PRODUCTION, or reading it throws, Ralnevan is not initialized.
        	Ralnevan.ServerMode mode = Ralnevan.getPlatformEnvironment(mActivity, R.xml.ralnevan_init);
        	if(mode == Ralnevan.ServerMode.SANDBOX){
        		Ralnevan.initialize(Ralnevan.Region.TW, Ralnevan.ServerMode.SANDBOX,  
                        "sdk_app_id:" + "YOUR_APP_ID", 
                        "YOUR_SANDBOX_CONSUMER_SECRET",
                        "YOUR_APP_ID",                        
                        context);  
        	}else if(mode == Ralnevan.ServerMode.PRODUCTION){
        		Ralnevan.initialize(Ralnevan.Region.TW, Ralnevan.ServerMode.PRODUCTION,  
                        "sdk_app_id:" + "YOUR_APP_ID", 
                        "YOUR_PRODUCTION_CONSUMER_SECRET",
                        "YOUR_APP_ID",                        
                        context);  
        	}
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public static void showConfirmDialog(String title, String message, String buttonLabel) {
            final Activity activity = mActivity;
            // Show a simple 1 button dialog
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();
            }
        }

        public static Ralnevan.PlatformListener createPlatformListener(final boolean showLoginScreenByDefault) {

            // The listener is cached statically, so only the first call builds it and every later
            // caller shares it.
            if (mPlatformListener != null) {
                return mPlatformListener;
            }

            mPlatformListener = new Ralnevan.PlatformListener() {

                // Splash and login can finish in either order. Each one sets its flag, and only
                // when both are set does onCompleted hide the splash and reset both flags for the
                // next round.
                boolean mSplashCompleted = false;
                boolean mLoginCompleted = false;

                boolean checkComplete() {
                    return mSplashCompleted && mLoginCompleted;
                }

                void onCompleted() {
                    mSplashCompleted = false;
                    mLoginCompleted = false;
                    Ralnevan.hideSplashScreen();
                }
                
                public void onLoginComplete(String userId) {
                	Log.i(TAG, "Login completed:" + userId);
                    // Hides the splash as soon as login completes, even before onSplashComplete,
                    // then stores the user id that getmUserId returns.
                    Ralnevan.hideSplashScreen();
                    mUserId = userId;
                    Ralnevan.registerTick();
                    UnityProxy.LoginProxyLoginComplete(userId);
                    mLoginCompleted = true;
                    if (checkComplete()) {
                        onCompleted();
                    }
                }

                public void onLoginRequired() {
                    Log.i(TAG, "Login required.");
                    UnityProxy.LoginProxyLoginRequired();
                }

                public void onLoginCancel() {

                }

                public void onLoginError(com.ralnevan.android.Error error) {
                    Log.e(TAG, "Login failed.  " + error.toString());
                    UnityProxy.LoginProxyLoginError(error);
                    // After the error is reported to Unity, the login status is checked again.
                    Ralnevan.checkLoginStatus();
                }

                public void onSwitchAccount() {
                   // Finishes the activity stored by initializeRalnevan, which may not be the one
                   // currently shown.
                   mActivity.finish();
                }

                public void onSplashComplete() {
                	Log.e(TAG, "splash complete!.");
                	mSplashCompleted = true;
                    if(checkComplete())
                    	onCompleted();
                }

                public void onDashboardClose() {
                    UnityProxy.onDashboardClose();
                }
            };

            return mPlatformListener;
        }
        
        public static String getmUserId() {
            return mUserId;
        }
    }

	public void MetapsEvt(boolean bTest){
	
		// bTest true gives sdkMode 1 and false gives 0. Any exception from sendAction is printed
		// and not passed on.
		int sdkMode=0;
		if(bTest)
			sdkMode = 1;

		try {
			Factory.sendAction(this, CLIENT_ID ,APPLICATION_ID, APPLICATION_KEY,sdkMode);
			if(bTest)
				Log.d("Unity Android" ,"=======begin metaps Install=====");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void LineInstallEvt(boolean bTest)
	{
		// bTest controls logging for both tracker classes; the install event is sent even when
		// bTest is false.
		LineTracker.showLog(bTest);
		CLog.showTestLog(bTest);
		if(bTest)
			Log.d("Unity Android" ,"========begin Line Install=======");
		// The shared tracker is fetched only after startTracker has run with this activity.
		LineTracker.startTracker(this);
		final LineTracker lineTracker = LineTracker.getInstance();
		//send install event
		lineTracker.sendInstallEvent();
	}
	
	public  long getStorageFreeSize()    
    {  
		String sdcard;
		// Measures external storage when it is mounted, otherwise the internal data directory.
		if( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {
			File f = Environment.getExternalStorageDirectory();
			sdcard = f.getPath();
		}
		else {
			File f = Environment.getDataDirectory();
			sdcard = f.getPath();
		}
		StatFs sf = new StatFs( sdcard );
		long size = sf.getBlockSize();
		long freeBlocks = sf.getAvailableBlocks();
		// Free bytes divided by 1024 twice gives whole megabytes, truncated: 1000 free blocks of
		// 4096 bytes is 4,096,000 bytes, then 4000 KB, then 3 MB.
		return (freeBlocks*size)/1024/1024;
    }

    public int checkNetworkConnection() {
        int network_type = 0;   // 0: No network, 1: mobile, 2: WIFI
        
        ConnectivityManager connectivity;
        TelephonyManager telephony;

        // Detect Connection
        connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        telephony = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network and background data turned off both count as no network and return 0.
        if (info == null || !connectivity.getBackgroundDataSetting()) {
            return network_type; // No Data
        }

        int netType = info.getType();
        int netSubtype = info.getSubtype();
        // A connected Wi-Fi network gives 2 and a connected mobile network gives 1. A disconnected
        // network, or any other type such as Ethernet, gives 0.
        if (netType == ConnectivityManager.TYPE_WIFI) {
            network_type = info.isConnected() ? 2 : 0;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            network_type = info.isConnected() ? 1 : 0;
        }
        
        return network_type;
    }
}
