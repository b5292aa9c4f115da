/*
 * Shows the start menu full-screen with a star count, a background-music toggle and a banner ad,
 * and sends taps to the difficulty screen or closes it. onCreate binds the views, starts the ads
 * SDK, grants the daily star, builds the music intents and registers the home and screen
 * listeners. Music resumes through a receiver broadcast, from onResume, from screen-on or from the
 * toggle, and only while mBackMusicOn is set. Home presses, screen-off and the off toggle stop the
 * music service instead. The sound choice is saved through SharedPreferencesUtils, and the ad tags
 * from the native getters are passed on to the next screen.
 */
package com.valtaza.longer.mmemory.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.listener.HomeListener;
import com.valtaza.longer.mmemory.listener.ScreenListener;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;
import com.valtaza.longer.mmemory.utils.Utils;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.widget.AdBanner;

public class Splash extends Activity implements View.OnClickListener{

	private RelativeLayout has_shop_start, has_shop_shop, has_shop_sound,
			has_shop_exit;
	private TextView has_shop_sound_text;
	private Intent mIntentService, mIntentReceiver;
	/**
	 * Cached copy of the stored sound preference, read in onCreate and written back on each
	 * toggle; every music start and stop decision reads it.
	 */
	private boolean mBackMusicOn = true;
	private SharedPreferencesUtils sp;
	private HomeListener mHomeWatcher;
	private ScreenListener mScreenListener;
	/**
	 * True between onResume and onPause, so a screen-on event restarts music only while this menu
	 * is in front.
	 */
	private boolean isActivityResume = false;

	private AdBanner adBanner;
	private FrameLayout banner_ad_container;
	private View adBannerView;
	private TextView star_num;

	/**
	 * Native methods backed by the library loaded in the static block; their strings feed Ads.init
	 * and the extras passed to later screens.
	 */
	public native String getAdsAppID();

		public native String getAdsAppKey();
	
		public native String getTagBanner();
	
		public native String getTagList();
	
		public native String getTagInterstitialWindget();

		static {
			// Must run before any native getter is called; if the library cannot be found, class
			// initialization fails with UnsatisfiedLinkError.
			System.loadLibrary("WanDJ-Ads");
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash);
		
		// Views are bound first because the sound label below and showBannerAd use them.
		initView();
		
		/* Start Ads */
		try {
			// A failing ad init is only logged, so the menu still opens.
			Ads.init(this, this.getAdsAppID(),
					this.getAdsAppKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Award one star on the first launch of each day
		if(!Utils.isSameDayOfMillis(SharedPreferencesUtils.getInstance(this).getAwardPref(), System.currentTimeMillis())){
			SharedPreferencesUtils.getInstance(this).setAward(System.currentTimeMillis());
			SharedPreferencesUtils.getInstance(this).setStar(SharedPreferencesUtils.getInstance(this).getStar()+1);
			Toast.makeText(this, getResources().getString(R.string.login), Toast.LENGTH_LONG).show();
		}
		
		mIntentService = new Intent("com.valtaza.longer.mmemory.service.MusicService");
		// setPackage turns the implicit service intent into an explicit one, which newer Android
		// versions require for stopService.
		mIntentService.setPackage(getPackageName());
		mIntentReceiver = new Intent("com.valtaza.longer.mmemory.receiver.MusicReceiver");
		sp = new SharedPreferencesUtils(this);
		// Loading the sound state from storage makes the label and later music calls match the
		// last saved choice.
		mBackMusicOn = sp.getSoundPlayPref();
		
		if(mBackMusicOn){
			has_shop_sound_text.setText(R.string.sound_on);
		}else{
			has_shop_sound_text.setText(R.string.sound_off);
		}
		
		// Both listeners are released in onDestroy.
		registerHomeListener();
		registerScreenListener();
		showBannerAd();
	}

	private void initView(){
		has_shop_start = findViewById(R.id.has_shop_start);
		has_shop_shop = findViewById(R.id.has_shop_shop);
		has_shop_sound = findViewById(R.id.has_shop_sound);
		has_shop_exit = findViewById(R.id.has_shop_exit);
		has_shop_sound_text = findViewById(R.id.has_shop_sound_text);

		has_shop_start.setOnClickListener(this);
		has_shop_shop.setOnClickListener(this);
		has_shop_sound.setOnClickListener(this);
		has_shop_exit.setOnClickListener(this);
		
		banner_ad_container = findViewById(R.id.banner_ad_container);
		star_num = findViewById(R.id.star_num);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mBackMusicOn){
			// Music is resumed only through the receiver broadcast and never by starting the
			// service here.
			sendBroadcast(mIntentReceiver);
		}
		isActivityResume = true;
		
		// Read again on every resume, so stars gained on other screens show up after returning.
		star_num.setText(SharedPreferencesUtils.getInstance(this).getStar()+"");
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActivityResume = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.has_shop_start:
			Intent intentStart = new Intent(Splash.this,
					DifficultSelectActivity.class);
			// The native ad tags travel as the "ext" and "tiw" extras, and the next screens hand
			// them on unchanged.
			intentStart.putExtra("ext", getTagBanner());
			intentStart.putExtra("tiw", getTagInterstitialWindget());
			startActivity(intentStart);
			break;
		case R.id.has_shop_sound:
			// Off saves the choice and then stops the service. On saves it and then broadcasts to
			// restart music. The label follows in both cases.
			if (mBackMusicOn) {
				mBackMusicOn = false;
				sp.setSoundPlay(false);
				stopService(mIntentService);
				has_shop_sound_text.setText(R.string.sound_off);
			} else {
				sp.setSoundPlay(true);
				mBackMusicOn = true;
				this.sendBroadcast(mIntentReceiver);
				has_shop_sound_text.setText(R.string.sound_on);
			}
			break;
		case R.id.has_shop_exit:
			Splash.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The home and screen listeners started in onCreate are released here; the music service is
		// stopped only if music was on.
		mHomeWatcher.stopWatch();
		mScreenListener.end();
		if (mBackMusicOn) {
			stopService(mIntentService);
		}
	}
	
	private void registerHomeListener(){
		mHomeWatcher = new HomeListener(this);
		mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				// Home press and long press stop the service without changing mBackMusicOn, so
				// onResume restarts music on return.
				stopService(mIntentService);
			}

			@Override
			public void onHomeLongPressed() {
				stopService(mIntentService);
			}
		});
		mHomeWatcher.startWatch();
	}
	private void registerScreenListener(){
		mScreenListener = new ScreenListener(this);
		mScreenListener.begin(new ScreenListener.ScreenStateListener() {
			@Override
			public void onUserPresent() {

			}

			@Override
			public void onScreenOn() {
				// Screen-on restarts music only if sound is on and this screen is resumed;
				// screen-off always stops it.
				if (mBackMusicOn
						&& isActivityResume) {
					sendBroadcast(mIntentReceiver);
				}
			}

			@Override
			public void onScreenOff() {
				stopService(mIntentService);
			}
		});
	}
	
	private void showBannerAd() {
		// Removes a banner that an earlier call left attached, so repeated calls keep a single
		// banner; on the first call adBannerView is null and nothing is removed.
		if (adBannerView != null
				&& banner_ad_container.indexOfChild(adBannerView) >= 0) {
			banner_ad_container.removeView(adBannerView);
		}
		adBanner = Ads.showBannerAd(this, banner_ad_container,
				this.getTagBanner());
		// Kept so the next call can find and remove this banner.
		adBannerView = adBanner.getView();
	}
	
}
