/* Stand-in for the ad service's listener: InterstitialAd calls it when its empty ad has loaded. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
