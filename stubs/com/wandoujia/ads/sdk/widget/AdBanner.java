/*
 * Stand-in for the ad SDK's banner (com.wandoujia.ads.sdk.widget.AdBanner), which no registry
 * serves. It only holds the plain empty view that Ads.showBannerAd put in the banner's place.
 */
package com.wandoujia.ads.sdk.widget;

import android.view.View;

public class AdBanner {

	private final View view;

	public AdBanner(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}
}
