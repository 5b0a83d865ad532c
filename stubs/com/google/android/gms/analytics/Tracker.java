package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' Tracker, which no registry here serves: it tracks and sends
 * nothing.
 */
public class Tracker {

	public void enableAutoActivityTracking(boolean enabled) {
	}
}
