/*
 * Celebrates a finished level with fireworks, a share panel and an interstitial ad, then moves on
 * to the next level. The first tap on the background starts a three-second timer. Its message to
 * mHandler finishes this screen and opens GameActivity with the next level, or with level 1 of the
 * next difficulty once current_level equals Constants.LEVELS[2][15]. While the screen is resumed,
 * a background thread posts a firework message every five seconds, and mHandler draws it only if
 * the screen is still resumed. The ad tags from the incoming intent are handed on unchanged.
 */
package com.valtaza.longer.mmemory.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.firework.fireview.MyView;
import com.valtaza.longer.mmemory.utils.Constants;
import com.valtaza.longer.mmemory.utils.Utils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.wandoujia.ads.sdk.AdListener;
import com.wandoujia.ads.sdk.InterstitialAd;

import java.util.Random;

public class SuccessActivity extends Activity implements View.OnClickListener{

	private RelativeLayout content;
	private ImageView share, share1;
	private MyView fireworkView;
	/**
	 * Cleared in onPause and onDestroy; it ends the ticker loop and stops queued ticks from
	 * drawing.
	 */
	private boolean isActivityResume = true;
	/**
	 * A ticker thread keeps looping only while it is the thread stored here, so each new resume
	 * retires the older thread.
	 */
	private volatile Thread ticker;
	/**
	 * Counts background taps; only the first one starts the advance timer, and later taps just add
	 * fireworks.
	 */
	private int tapTimes = 0;
	private int current_level = 1;
	private int current_diff = 1;
	public static final int FINISH_SUCCESS_TO_NEXT = 0;
	private static final int DOT_FIREWORK = 1;
	
	private String tagBanner, tagInterstitial;
	
	private LinearLayout share_window;
	private TextView weixin_friend, weixin_friend_share;
	
	//微信分享
	private IWXAPI api ; 

	/**
	 * Created during construction on the main thread, so messages from worker threads are handled
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FINISH_SUCCESS_TO_NEXT:
				// A screen that the user already left (back key) goes on to nothing.
				if(isFinishing()){
					break;
				}
				finish();
				// For example, level 3 of difficulty 1 leads to level 4 of difficulty 1, while a
				// level equal to that constant leads to level 1 of difficulty 2.
				if(current_level == Constants.LEVELS[2][15]){
					current_level = 1;
					current_diff ++;
				}else{
					current_level ++;
				}
				Intent intent = new Intent(SuccessActivity.this, GameActivity.class);
				// The next level goes out under "difficult current" and "level current", which are
				// not the "level" and "diff" keys this screen reads in onCreate.
				intent.putExtra("difficult current", current_diff);
				intent.putExtra("level current", current_level);
				intent.putExtra("ext", tagBanner);
				intent.putExtra("tiw", tagInterstitial);
				startActivity(intent);
				break;
			case DOT_FIREWORK:
				// A random point inside the screen bounds; ticks still queued after onPause draw
				// nothing.
				if(isActivityResume){
					fireworkView.dotToScreen(getRandom(Utils.getScreenWidth(SuccessActivity.this)),
							getRandom(Utils.getScreenHeight(SuccessActivity.this)));
				}
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.success);
		// The ad tags are kept only to pass to the interstitial and the next screen.
		tagBanner = getIntent().getStringExtra("ext");
		tagInterstitial = getIntent().getStringExtra("tiw");
		//注册微信分享
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		
		initView();
		fireworkView = new MyView(this, mHandler);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		content.addView(fireworkView, params);
		
		Animation anim = AnimationUtils.loadAnimation(SuccessActivity.this, R.anim.slide_down_in);
		share_window.startAnimation(anim);
		
		// Falls back to level 1 of difficulty 1 when the extras are absent.
		current_level = getIntent().getIntExtra("level", 1);
		current_diff = getIntent().getIntExtra("diff", 1);
		
		// The interstitial starts loading now and shows itself as soon as onAdReady fires.
		initSpotAd();
	}
	
	private void initView(){
		content = findViewById(R.id.content);
		content.setOnClickListener(this);
		share = findViewById(R.id.share);
		share.setOnClickListener(this);
		share1 = findViewById(R.id.share1);
		
		share_window = findViewById(R.id.share_window);
		weixin_friend = findViewById(R.id.weixin_friend);
		weixin_friend.setOnClickListener(this);
		weixin_friend_share = findViewById(R.id.weixin_friend_share);
		weixin_friend_share.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		// Cleared before super.onPause, so the ticker and the handler stop drawing as early as
		// possible.
		isActivityResume = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActivityResume = true;
		// Posts a firework tick every 5 seconds until isActivityResume is cleared in onPause or
		// onDestroy, or a later resume starts the next ticker. The loop only notices after its
		// current sleep ends.
		ticker = new Thread(new Runnable() {
			@Override
			public void run() {
				while(isActivityResume && ticker == Thread.currentThread()){
					try {
						Thread.sleep(5000);
						mHandler.sendMessage(mHandler.obtainMessage(DOT_FIREWORK));
					} catch (InterruptedException e) {
						// An interrupt still posts one tick before the loop checks its condition
						// again.
						mHandler.sendMessage(mHandler.obtainMessage(DOT_FIREWORK));
						e.printStackTrace();
					}
				}
			}
		});
		ticker.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActivityResume = false;
		// Stops the firework view's own running state; the ticker thread ends once it wakes and
		// sees the cleared flag.
		if(fireworkView.isRunning()){
			fireworkView.setRunning(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content:
			sleepToGoNext();
			break;
		case R.id.share:
			// Hides share1 and reveals the share panel.
			share1.setVisibility(View.GONE);
			share_window.setVisibility(View.VISIBLE);
			break;
		case R.id.weixin_friend:
			wxShare(1);
			break;
		case R.id.weixin_friend_share:
			wxShare(2);
			break;
		default:
			break;
		}
	}
	
	private int getRandom(int max) {
		// nextInt needs max > 0 and returns 0 to max-1; for example, a width of 1080 gives an x
		// from 0 to 1079.
		return new Random().nextInt(max);
	}
	
	private void sleepToGoNext() {
		// Each tap draws a firework at once at a random spot.
		fireworkView.dotToScreen(getRandom(Utils.getScreenWidth(this)),
				getRandom(Utils.getScreenHeight(this)));
		// Only the first tap starts the three-second timer, so five taps still advance only once;
		// an interrupt sends the advance message early.
		if (tapTimes == 0) {
			new Thread() {
				public void run() {
					try {
						sleep(3000);
						mHandler.sendEmptyMessage(FINISH_SUCCESS_TO_NEXT);
					} catch (InterruptedException e) {
						mHandler.sendEmptyMessage(FINISH_SUCCESS_TO_NEXT);
						e.printStackTrace();
					}
				}
			}.start();
		}
		tapTimes++;
	}
	
	// type 1: share to a friend, type 2: share to moments
	private void wxShare(int type){
		String text = getString(R.string.share_text);
		// An empty share text sends nothing.
		if (text == null || text.length() == 0) {
			return ;
		}

		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		if (type == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (type == 2) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		api.sendReq(req);
	}
	
	private String buildTransaction(final String type) {
		// A null type gives just the millisecond string; otherwise the type is prefixed, e.g.
		// "text" followed by the current millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	// 初始化插页广告
		private void initSpotAd() {
			// Declared final so the listener can show this same ad instance.
			final InterstitialAd interstitialAd = new InterstitialAd(this,
					tagInterstitial /* 插屏广告位标识 */);
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onLoadFailure() {

				}

				@Override
				public void onAdReady() {
					// The ad is shown as soon as it finishes loading.
					interstitialAd.show();
				}

				@Override
				public void onAdPresent() {

				}

				@Override
				public void onAdDismiss() {

				}
			});
			interstitialAd.load(); // 加载广告
		}
}
