/* Stand-in for the ad service's full-screen ad: loading tells the listener that the empty ad loaded,
 * and show() shows nothing. No ad is fetched or drawn. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Reports loaded at once; the real ad loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void show() {
	}
}
