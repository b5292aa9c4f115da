/*
 * Stand-in for the ad SDK's entry point (com.wandoujia.ads.sdk.Ads), which no registry serves.
 * An ad service is not rebuilt here: no ad is ever served. Only the members that the app calls.
 */
package com.wandoujia.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wandoujia.ads.sdk.widget.AdBanner;

public class Ads {

	/** There is no ad service to sign in to: the app id and key are not used. */
	public static void init(Context context, String appId, String appKey) {
	}

	/** Puts one plain empty view into the container, where the real SDK shows its banner. */
	public static AdBanner showBannerAd(Context context, ViewGroup container, String tag) {
		View view = new View(context);
		container.addView(view);
		return new AdBanner(view);
	}
}
