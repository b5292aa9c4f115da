/*
 * Stand-in for the ad SDK's interstitial (com.wandoujia.ads.sdk.InterstitialAd), which no registry
 * serves. An ad service is not rebuilt here: an interstitial never gets an ad.
 */
package com.wandoujia.ads.sdk;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context, String tag) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ad is ever served, so every load fails. */
	public void load() {
		if (listener != null) {
			listener.onLoadFailure();
		}
	}

	/** Nothing to show: load() never reports an ad as ready. */
	public void show() {
	}
}
