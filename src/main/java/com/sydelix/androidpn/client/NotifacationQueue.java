/*
 * Queues remote notification payloads and shows them one at a time as a banner at the top right of
 * the current activity. scheduleView starts a Timer that, while the root activity is not paused,
 * posts a message every three seconds to a Handler. On each message the Handler dismisses the
 * previous banner and shows the next queued payload. When the queue is empty the timer is
 * cancelled and replaced, so scheduleView can start it again. Shown and clicked events are
 * reported to NotificationCountRecord on background threads, and a click also opens the payload's
 * _mUrl.
 */
package com.sydelix.androidpn.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.cn.LaunchDashBoardItem;
import com.ralnevan.android.cn.RalnevanResource;
import com.ralnevan.android.social.common.RemoteNotificationPayload;
import com.ralnevan.android.utils.MLog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class NotifacationQueue {

	private static final String TAG = "NotifacationQueue";
	private static final int NOTIFACATION = 1;
	/**
	 * Milliseconds between ticks, so each banner stays up to three seconds before the next tick
	 * clears it.
	 */
	private static final int PERIOD = 3000;
	private static NotifacationQueue queue = null;
	private Activity activity;
	/**
	 * True while no repeating task is scheduled; it stops scheduleView from stacking a second task
	 * on the timer.
	 */
	private boolean isTimerCancel = true;
	private PopupWindow mPopupWindow;
	RemoteNotificationPayload payload = null;

	/**
	 * A Handler built with no Looper argument binds to the thread that constructs it, which is the
	 * first caller of getInstance, so the popup work runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTIFACATION:
				clear();
				displayView();
				break;
			default:
				break;
			}
		}
	};

	private Queue<RemoteNotificationPayload> pendingPayloads = new LinkedList<RemoteNotificationPayload>();
	private Timer timer = new Timer();

	private NotifacationQueue() {
		isTimerCancel = true;
	}

	public static synchronized NotifacationQueue getInstance() {
		if (null == queue) {
			queue = new NotifacationQueue();
		}
		return queue;
	}

	/**
	 * Adds to the tail of the queue; nothing is shown until scheduleView has started the timer.
	 */
	public void offer(RemoteNotificationPayload payload) {
		pendingPayloads.offer(payload);
	}

	public void scheduleView() {
		if (isTimerCancel) {
			// The first run is immediate and later runs come every PERIOD.
			timer.schedule(new initPopupWindow(), 0, PERIOD);
			isTimerCancel = false;
		}
	}

	/**
	 * Exceptions from dismissing a popup whose window is gone are ignored, and the field is reset
	 * to null either way.
	 */
	public void clear() {
		if (mPopupWindow != null) {
			try {
				mPopupWindow.dismiss();
			} catch (IllegalArgumentException e) {
			} catch (BadTokenException e) {
			} catch (IllegalStateException e) {
			}
		}
		mPopupWindow = null;
	}

	private void displayView() {
		// While the root activity is paused nothing is polled, so the payload stays queued for a
		// later tick.
		if (!Ralnevan.isRootActivityPaused()) {
			// The width of screen
			WindowManager manage = activity.getWindowManager();
			RalnevanResource R = RalnevanResource.getInstance();
			Display display = manage.getDefaultDisplay();
			int width = display.getWidth();

			synchronized (pendingPayloads) {
				payload = pendingPayloads.poll();
			}

			LayoutInflater layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupwindow = layoutInflater.inflate(
					R.layout.get("ralnevan_notification_popup"), null);

			Button button = popupwindow.findViewById(R.id
					.get("message"));
			if (payload != null) {
				button.setText(payload.getMessage());
				// The button is two thirds of the screen width; on a 1080 px screen, 1080 * 2 / 3
				// = 720.
				button.setWidth(width * 2 / 3);
				mPopupWindow = new PopupWindow(popupwindow,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				mPopupWindow.setAnimationStyle(R.style
						.get("ralnevan_notification_popup_anim"));

				Rect frame = new Rect();
				activity.getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(frame);
				// The top of the visible frame is the status bar height, used as the y offset so
				// the banner sits just below the status bar.
				int statusBarHeight = frame.top;
				try {
					try {
						mPopupWindow.showAtLocation(activity.getWindow()
								.getDecorView(), Gravity.RIGHT
								| Gravity.TOP, 0, statusBarHeight);

					} catch (BadTokenException bte) {
						// Returning here skips both the shown report and the click listener.
						bte.printStackTrace();
						// Not shown, so not reported as shown.
						return;
					}

					// NotificationCount Action part
					final String id = payload.getId();
					new Thread() {
						public void run() {
							// A payload whose id is the literal "_id" is not reported as shown.
							if (!id.equals("_id")) {
								NotificationCountRecord
										.requestNotificationBarShowed(id);
							}
						}
					}.start();

				} catch (IllegalArgumentException e) {

				}

				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();

						// The URL comes from the payload extras under "_mUrl" and is opened only
						// when present.
						String url = payload.getExtras().get("_mUrl");
						if (url != null) {
							LaunchDashBoardItem.launchDashboardURL(url, false);
						}

						// NotificationCount Action part
						final String id = payload.getId();
						new Thread() {
							public void run() {
								NotificationCountRecord
										.requestNotificationBarClicked(id);
							}
						}.start();
					}
				});
			} else {
				MLog.e(TAG, "payload is null ");
				// A cancelled Timer cannot schedule again, so a new one is created and the flag is
				// reset, letting the next scheduleView restart the ticks.
				timer.cancel();
				timer = new Timer();
				isTimerCancel = true;
			}
		}
	}

	private class initPopupWindow extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			// Runs on the timer thread. It records the current activity and, only while the root
			// activity is not paused, posts to the Handler so the view work leaves the timer
			// thread.
			activity = Ralnevan.getCurrentActivity();
			synchronized (pendingPayloads) {
				if (!Ralnevan.isRootActivityPaused()) {
					message.what = NOTIFACATION;
					mHandler.sendMessage(message);
				}
			}
		}
	}

}
