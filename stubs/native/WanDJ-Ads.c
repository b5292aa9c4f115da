/*
 * Stand-in for the native library WanDJ-Ads that Splash loads (System.loadLibrary("WanDJ-Ads")).
 * The real library holds the ad keys, which this project does not have: each of Splash's five
 * native methods returns null. The build compiles this file for the machine it runs on.
 */
#include <jni.h>

#define NO_KEY(method) \
	JNIEXPORT jstring JNICALL Java_com_valtaza_longer_mmemory_ui_Splash_##method(JNIEnv *env, jobject splash) \
	{ \
		return NULL; \
	}

NO_KEY(getAdsAppID)
NO_KEY(getAdsAppKey)
NO_KEY(getTagBanner)
NO_KEY(getTagList)
NO_KEY(getTagInterstitialWindget)
