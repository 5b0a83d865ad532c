package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's MobileAds, which no registry here serves: nothing is initialised.
 */
public class MobileAds {

	public static void initialize(Context context, String applicationId) {
	}
}
