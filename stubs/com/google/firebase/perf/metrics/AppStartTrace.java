package com.google.firebase.perf.metrics;

/**
 * Stand-in for Firebase Performance's AppStartTrace, which no registry here serves: the start-up
 * marks are taken and dropped.
 */
public class AppStartTrace {

	public static void setLauncherActivityOnCreateTime(String activity) {
	}

	public static void setLauncherActivityOnStartTime(String activity) {
	}

	public static void setLauncherActivityOnResumeTime(String activity) {
	}
}
