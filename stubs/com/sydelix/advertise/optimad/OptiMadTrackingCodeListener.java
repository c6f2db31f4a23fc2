package com.sydelix.advertise.optimad;

/** Stand-in for the OptiMad ad tracker: told the tracking status. */
public interface OptiMadTrackingCodeListener {
	void onTrackingStatus(int statusCode);
}
