/*
 * Stand-in for the ad SDK's interstitial listener (com.wandoujia.ads.sdk.AdListener), which no
 * registry serves. Only the callbacks that the app implements.
 */
package com.wandoujia.ads.sdk;

public interface AdListener {

	void onAdReady();

	void onAdPresent();

	void onAdDismiss();

	void onLoadFailure();
}
