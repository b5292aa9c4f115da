/*
 * Runs one round of the number memory game for the level and difficulty passed in the starting
 * intent. onCreate fills a triangle of buttons with random numbers. A background thread then waits
 * out the memorize time and posts a message, and its handler hides the numbers and calls
 * calculate. calculate shows zero, one or two addition problems in a popup; each correct sum leads
 * to another problem or to the answer popup, and calculateTimes counts the steps. A correct answer
 * stores the next level through GameDao, may raise the stored difficulty and opens
 * SuccessActivity, while spending one stored star shows the numbers again and restarts the timer.
 */
package com.valtaza.longer.mmemory.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.db.dao.GameDao;
import com.valtaza.longer.mmemory.utils.Constants;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;
import com.valtaza.longer.mmemory.utils.Utils;
import com.valtaza.longer.mmemory.view.LayoutFrame;
import com.wandoujia.ads.sdk.AdListener;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.InterstitialAd;
import com.wandoujia.ads.sdk.widget.AdBanner;

import java.util.Arrays;
import java.util.List;

/**
 * 游戏界面
 */
public class GameActivity extends Activity implements View.OnClickListener {

	/**
	 * What-code of the only message the handler acts on; the memorize thread posts it when its
	 * wait ends.
	 */
	private static final int RECORD_TIME_MSG = 0;
	/**
	 * Count of numbers shown this round, copied from randomList and used by setLevelText to choose
	 * how many buttons to fill. It is static, so every instance of this screen shares it.
	 */
	private static int randomNumSize = 0;
	/**
	 * Buttons form a triangle: row one has one button and row five has five, so 3, 6, 10 and 15
	 * numbers fill rows one to two, three, four and five.
	 */
	private Button one_one, two_one, two_two, three_one, three_two,
			three_three, four_one, four_two, four_three, four_four, five_one,
			five_two, five_three, five_four, five_five;

	// 已出算式的次数，10000 表示只出一道算式
	private int calculateTimes = 0;

	protected Animation animation;
	/**
	 * The latest memorize timer; onDestroy interrupts it so that a wait still in progress posts
	 * nothing.
	 */
	private Thread thread;
	/**
	 * pop is the answer window and cal_Pop the addition window; both are kept so onClick and
	 * onDestroy can dismiss them.
	 */
	private PopupWindow pop, cal_Pop;
	private int current_difficult;
	private int current_level;
	private GameDao dao;
	private String tagBanner;
	private String tagInterstitial;
	private LayoutFrame mother_content;
	/**
	 * Operands of the addition problem on screen, as strings; calculate_commit parses them again
	 * to check the sum.
	 */
	private List<String> addNums;
	/**
	 * Numbers to memorize; the answer typed at commit is checked against this list.
	 */
	private List<String> randomList;
	private EditText cal_add;
	private EditText rememberNumEdit;
	/**
	 * Last sum parsed from cal_add, compared with the sum of the two operands.
	 */
	private int calculateNum;
	private TextView look_once_times;// pop界面展示的看几次的剩余数

	/**
	 * Set in onDestroy; the handler checks it so a message already queued does not touch the views
	 * of a closed screen.
	 */
	private boolean isGameActivityFinish = false;
	private int pointsBalance;
	private AdBanner adBanner;
	private FrameLayout banner_ad_container;
	private View adBannerView;

	/**
	 * Built as a field while the activity is constructed, so it is bound to the main thread's
	 * looper and handleMessage runs there, where views may be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RECORD_TIME_MSG:
				if (!isGameActivityFinish) {

					mother_content.setVisibility(View.GONE);// 隐藏数字
					calculate();// 计算算式
				}

				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Shows the next step once the numbers are hidden, and each call raises calculateTimes.
	 * Difficulty 1 poses one problem only when the level is above LEVELS[0][15] and at most
	 * LEVELS[2][15], then sets calculateTimes to 10000 so the next correct sum opens the answer
	 * window. At any other level it opens the answer window at once. Harder difficulties pose a
	 * problem on each call, and calculate_commit calls back here until two have been answered.
	 */
	private void calculate() {
		calculateTimes++;
		if (current_difficult == Constants.DIFFICULT[0]) {
			// 一级
			if ((current_level > Constants.LEVELS[0][15])
					&& (current_level <= Constants.LEVELS[1][15])) {
				// Two operands per problem; the second argument rises with the level band, 50 here
				// and 100 in the next band.
				addNums = Utils.getRandomNums(2, 50);
				showCalculatePop(addNums);
				calculateTimes = 10000;
			} else if ((current_level > Constants.LEVELS[1][15])
					&& (current_level <= Constants.LEVELS[2][15])) {
				addNums = Utils.getRandomNums(2, 100);
				showCalculatePop(addNums);
				calculateTimes = 10000;
			} else {
				showRememberPop();
			}
		} else if (current_difficult == Constants.DIFFICULT[1]) {// 二级
			// Difficulties 2, 3 and 4 ask two problems in a row before the answer window.
			if (current_level <= Constants.LEVELS[0][15]) {
				addNums = Utils.getRandomNums(2, 100);
				showCalculatePop(addNums);
			} else if ((current_level > Constants.LEVELS[0][15])
					&& (current_level <= Constants.LEVELS[1][15])) {
				addNums = Utils.getRandomNums(2, 200);
				showCalculatePop(addNums);
			} else if ((current_level > Constants.LEVELS[1][15])
					&& (current_level <= Constants.LEVELS[2][15])) {
				addNums = Utils.getRandomNums(2, 300);
				showCalculatePop(addNums);
			}
		} else if (current_difficult == Constants.DIFFICULT[2]
				|| current_difficult == Constants.DIFFICULT[3]) {// 三级、四级
			if (current_level <= Constants.LEVELS[0][15]) {
				addNums = Utils.getRandomNums(2, 400);
				showCalculatePop(addNums);
			} else if ((current_level > Constants.LEVELS[0][15])
					&& (current_level <= Constants.LEVELS[1][15])) {
				addNums = Utils.getRandomNums(2, 500);
				showCalculatePop(addNums);
			} else if ((current_level > Constants.LEVELS[1][15])
					&& (current_level <= Constants.LEVELS[2][15])) {
				addNums = Utils.getRandomNums(2, 600);
				showCalculatePop(addNums);
			}
		}

	}

	// 显示算式pop
	private void showCalculatePop(List<String> addNums) {
		// Each call inflates a new window and replaces cal_Pop and cal_add, so onClick reads the
		// input field of the latest problem.
		View calculate_pop = getLayoutInflater().inflate(R.layout.calculate_pop,
				null);
		TextView one = calculate_pop.findViewById(R.id.one);
		TextView two = calculate_pop.findViewById(R.id.two);

		ImageView calculate_commit = calculate_pop
				.findViewById(R.id.calculate_commit);
		calculate_commit.setOnClickListener(this);
		cal_add = calculate_pop.findViewById(R.id.cal_add);
		one.setText(addNums.get(0));
		two.setText(addNums.get(1));
		// 初始化popuwindow对象
		cal_Pop = new PopupWindow(calculate_pop, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Style 0 turns off the open animation, unlike the answer window, which uses
		// popwin_anim_style.
		cal_Pop.setAnimationStyle(0);
		// 设置可获取焦点
		cal_Pop.setFocusable(true);
		// 设置是否点击外部消失
		cal_Pop.setOutsideTouchable(false);
		// The window sits 20% of the screen height below the top: on a 1920-pixel-high screen its
		// y offset is 384.
		int height = getDisplayMetrics().heightPixels;
		cal_Pop.showAtLocation(calculate_pop, Gravity.TOP
				| Gravity.CENTER_HORIZONTAL, 0, (int) (height * 0.2));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_layout);
		mother_content = findViewById(R.id.mother_content);

		Intent intent = getIntent();

		// Both values default to 1 when the extra is missing; LevelSelectActivity sends these same
		// keys.
		current_level = intent.getIntExtra("level current", 1);
		current_difficult = intent.getIntExtra("difficult current", 1);
		tagBanner = intent.getStringExtra("ext");
		tagInterstitial = intent.getStringExtra("tiw");
		// Order matters: selectView adds the difficulty layout, initView finds the buttons inside
		// it, and initRandomNum writes numbers into those buttons.
		selectView();
		initView();
		initRandomNum();
		memorizeTime();// 记忆时间
		dao = new GameDao(this);
		showBannerAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * 记忆时间
	 */
	private void memorizeTime() {
		// Memorize time: difficulty 1 waits 5 s. Difficulty 2 waits 10 s up to LEVELS[1][6] and 15
		// s beyond. Difficulties 3 and 4 wait 20 s or 25 s. Any other difficulty posts the message
		// at once.
		thread = new Thread() {
			@Override
			public void run() {
				try {
					if (current_difficult == Constants.DIFFICULT[0]) {
						//一级
						Thread.sleep(5000);
					} else if (current_difficult == Constants.DIFFICULT[1]) {
						//二级
						if (current_level <= Constants.LEVELS[1][6]) {
							Thread.sleep(10000);
						} else {
							Thread.sleep(15000);
						}
					} else if (current_difficult == Constants.DIFFICULT[2]
							|| current_difficult == Constants.DIFFICULT[3]) {
						//三级、四级
						if (current_level <= Constants.LEVELS[1][6]) {
							Thread.sleep(20000);
						} else {
							Thread.sleep(25000);
						}
					}
					// Reached only when the sleep was not interrupted; the message is then handled
					// on the main thread.
					handler.sendMessage(handler.obtainMessage(RECORD_TIME_MSG));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Picks the list size by difficulty and passes a second argument that rises with the level
	 * band. For example, difficulty 2 at level 20 falls in the 16–25 band and calls
	 * getRandomNums(6, 400). Each difficulty has its own if chain, so at most one branch assigns
	 * randomList.
	 */
	private void initRandomNum() {

		if (current_difficult == 1 && current_level <= 5) {// 0-5
			// 显示3个数字
			randomList = Utils.getRandomNums(3, 100);
		} else if (current_difficult == 1 && current_level > 5
				&& current_level <= 15) {
			randomList = Utils.getRandomNums(3, 200);
		} else if (current_difficult == 1 && current_level > 15
				&& current_level <= 25) {
			randomList = Utils.getRandomNums(3, 300);
		} else if (current_difficult == 1 && current_level > 25
				&& current_level <= 35) {
			randomList = Utils.getRandomNums(3, 100);
		} else if (current_difficult == 1 && current_level > 35
				&& current_level <= 48) {
			randomList = Utils.getRandomNums(3, 200);
		}

		if (current_difficult == 2 && current_level <= 5) {// 0-5
			// 二级显示6个数字
			randomList = Utils.getRandomNums(6, 300);
		} else if (current_difficult == 2 && current_level > 5
				&& current_level <= 15) {// 6-15
			randomList = Utils.getRandomNums(6, 350);
		} else if (current_difficult == 2 && current_level > 15
				&& current_level <= 25) {// 16-25
			randomList = Utils.getRandomNums(6, 400);
		} else if (current_difficult == 2 && current_level > 25
				&& current_level <= 35) {// 26-35
			randomList = Utils.getRandomNums(6, 450);
		} else if (current_difficult == 2 && current_level > 35
				&& current_level <= 48) {// 36-48
			randomList = Utils.getRandomNums(6, 500);
		}
		if (current_difficult == 3 && current_level <= 5) {// 0-5
			// 三级显示10个数字
			randomList = Utils.getRandomNums(10, 550);
		} else if (current_difficult == 3 && current_level > 5
				&& current_level <= 15) {// 6-15
			randomList = Utils.getRandomNums(10, 600);
		} else if (current_difficult == 3 && current_level > 15
				&& current_level <= 25) {// 16-25
			randomList = Utils.getRandomNums(10, 650);
		} else if (current_difficult == 3 && current_level > 25
				&& current_level <= 35) {// 26-35
			randomList = Utils.getRandomNums(10, 700);
		} else if (current_difficult == 3 && current_level > 35
				&& current_level <= 48) {// 36-48
			randomList = Utils.getRandomNums(10, 999);
		}
		if (current_difficult == 4 && current_level <= 5) {// 0-5
			// 四级显示15个数字
			randomList = Utils.getRandomNums(15, 550);
		} else if (current_difficult == 4 && current_level > 5
				&& current_level <= 15) {// 6-15
			randomList = Utils.getRandomNums(15, 600);
		} else if (current_difficult == 4 && current_level > 15
				&& current_level <= 25) {// 16-25
			randomList = Utils.getRandomNums(15, 650);
		} else if (current_difficult == 4 && current_level > 25
				&& current_level <= 35) {// 26-35
			randomList = Utils.getRandomNums(15, 700);
		} else if (current_difficult == 4 && current_level > 35
				&& current_level <= 48) {// 36-48
			randomList = Utils.getRandomNums(15, 999);
		}

		// setLevelText reads randomNumSize, so it has to be set before that call.
		randomNumSize = randomList.size();
		setLevelText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isGameActivityFinish = true;
		// The timer stops sleeping and the windows that this screen shows close with it.
		thread.interrupt();
		if (pop != null) {
			pop.dismiss();
		}
		if (cal_Pop != null) {
			cal_Pop.dismiss();
		}

	}

	/**
	 * Fills the buttons row by row from the list. With 15 numbers, indices 0–14 go to rows one to
	 * five; with 10, indices 0–9 go to rows one to four; with 6, rows one to three. Any smaller
	 * size fills only the first three buttons. The layout from selectView has to hold the buttons
	 * for that many numbers.
	 */
	private void setLevelText() {

		if (randomNumSize == 15) {
			five_five.setText(randomList.get(14));
			five_four.setText(randomList.get(13));
			five_three.setText(randomList.get(12));
			five_two.setText(randomList.get(11));
			five_one.setText(randomList.get(10));
			four_four.setText(randomList.get(9));
			four_three.setText(randomList.get(8));
			four_two.setText(randomList.get(7));
			four_one.setText(randomList.get(6));

		} else if (randomNumSize == 10) {
			four_four.setText(randomList.get(9));
			four_three.setText(randomList.get(8));
			four_two.setText(randomList.get(7));
			four_one.setText(randomList.get(6));
		}
		// Rows one to three are filled for every size of 6 or more, after the larger sizes have
		// filled rows four and five.
		if (randomNumSize >= 6) {
			one_one.setText(randomList.get(0));
			two_one.setText(randomList.get(1));
			two_two.setText(randomList.get(2));
			three_one.setText(randomList.get(3));
			three_two.setText(randomList.get(4));
			three_three.setText(randomList.get(5));
		} else {
			one_one.setText(randomList.get(0));
			two_one.setText(randomList.get(1));
			two_two.setText(randomList.get(2));

		}
	}

	/**
	 * A difficulty that matches none of DIFFICULT[1], [2] or [3] falls back to the difficulty-one
	 * layout.
	 */
	private void selectView() {
		if (Constants.DIFFICULT[3] == current_difficult) {
			mother_content.addView(View.inflate(this,
					R.layout.defficult_four, null));
		} else if (Constants.DIFFICULT[2] == current_difficult) {
			mother_content.addView(View.inflate(this,
					R.layout.defficult_three, null));
		} else if (Constants.DIFFICULT[1] == current_difficult) {
			mother_content.addView(View.inflate(this,
					R.layout.defficult_two, null));
		} else {
			mother_content.addView(View.inflate(this,
					R.layout.defficult_one, null));
		}
	}

	/**
	 * Looks up the buttons in the layout that selectView added; setLevelText writes only to those
	 * its list size needs.
	 */
	private void initView() {
		banner_ad_container = findViewById(R.id.banner_ad_container);
		one_one = findViewById(R.id.one_one);
		two_one = findViewById(R.id.two_one);
		two_two = findViewById(R.id.two_two);
		three_one = findViewById(R.id.three_one);
		three_two = findViewById(R.id.three_two);
		three_three = findViewById(R.id.three_three);
		four_one = findViewById(R.id.four_one);
		four_two = findViewById(R.id.four_two);
		four_three = findViewById(R.id.four_three);
		four_four = findViewById(R.id.four_four);
		five_one = findViewById(R.id.five_one);
		five_two = findViewById(R.id.five_two);
		five_three = findViewById(R.id.five_three);
		five_four = findViewById(R.id.five_four);
		five_five = findViewById(R.id.five_five);
	}

	// 显示输入记忆数字的窗口
	private void showRememberPop() {

		// Each call builds a new answer window, replacing pop and rememberNumEdit, and shows how
		// many stars are left to buy another look.
		View inflate = getLayoutInflater().inflate(R.layout.answer_pop, null);
		ImageView cancel = inflate.findViewById(R.id.cancel);
		ImageView commit = inflate.findViewById(R.id.commit);
		ImageView look_once = inflate.findViewById(R.id.look_once);
		look_once_times = inflate
				.findViewById(R.id.look_once_times);

		look_once_times.setText(String.valueOf(SharedPreferencesUtils
				.getInstance(this).getStar()));

		rememberNumEdit = inflate.findViewById(R.id.numbers);

		cancel.setOnClickListener(this);
		commit.setOnClickListener(this);
		look_once.setOnClickListener(this);

		// 初始化popuwindow对象
		pop = new PopupWindow(inflate, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// 设置可获取焦点
		pop.setFocusable(true);
		// 设置是否点击外部消失
		pop.setOutsideTouchable(false);
		pop.setAnimationStyle(R.style.popwin_anim_style);

		int height = getDisplayMetrics().heightPixels;
		pop.showAtLocation(inflate, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				(int) (height * 0.2));
	}

	/**
	 * Reads the default display's metrics on each call; both windows use heightPixels to place
	 * themselves.
	 */
	private DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dmMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dmMetrics);
		return dmMetrics;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel:// 放弃提交按钮，答案中的
			// Giving up ends the round with nothing stored, dismissing the window before the
			// activity finishes.
			pop.dismiss();
			finish();
			break;
		case R.id.look_once:// 再看一次

			// Stars live in shared preferences, so the count carries across rounds; with none
			// left, only a toast appears and the answer window stays open.
			if (SharedPreferencesUtils.getInstance(this).getStar() <= 0) {// 没有剩余次数
				Toast.makeText(this, getString(R.string.do_not_look),
						Toast.LENGTH_SHORT).show();
			} else {

				SharedPreferencesUtils
						.getInstance(this)
						.setStar(
								SharedPreferencesUtils.getInstance(this)
										.getStar() - 1);
				// Shows the numbers again and restarts the full memorize timer. When the timer
				// ends, calculate() runs again with the problem count started afresh.
				pop.dismiss();
				calculateTimes = 0;
				mother_content.setVisibility(View.VISIBLE);
				memorizeTime();// 重新计时

			}

			break;
		case R.id.commit:// 确定提交按钮，答案中的
			// Numbers are typed separated by '#'. The count must match, and every shown number
			// must appear in the input, in any order: for shown 12, 45 and 7, the input 7#12#45
			// passes, while 12#45 fails on the count.
			String num_edit = rememberNumEdit.getText().toString();
			if (num_edit != null && !"".equals(num_edit)) {
				String[] arr_num = num_edit.split("#");

				if (arr_num.length == randomList.size()) {// 数量相等

					List<String> input_nums = Arrays.asList(arr_num);

					if (input_nums.containsAll(randomList)) {
						// 两个集合元素相同
						dao.add(String.valueOf(current_difficult),
								String.valueOf(current_level + 1));
						// Once the next level is the last of the third page (passing level 47 or
						// 48), the stored difficulty goes up by one.
						if (current_level + 1 >= Constants.LEVELS[2][15]) {
							SharedPreferencesUtils.getInstance(this)
									.setDifficultPref(current_difficult + 1);

						}
						pop.dismiss();

						Intent intent = new Intent(this, SuccessActivity.class);
						intent.putExtra("ext", tagBanner);
						intent.putExtra("tiw", tagInterstitial);
						// SuccessActivity gets the ad keys and the level just played, not the
						// level just stored.
						intent.putExtra("level", current_level);
						intent.putExtra("diff", current_difficult);
						startActivity(intent);

						// Finishing takes this round off the back stack, so leaving
						// SuccessActivity does not come back here.
						this.finish();

					} else {

						Toast.makeText(this,
								getString(R.string.num_not_correct),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getString(R.string.num_not_correct),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, getString(R.string.look_more),
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.calculate_commit:
			String num = cal_add.getText().toString();
			if (num != null && !"".equals(num)) {
				try {
					// A non-number shows the error toast, and the break below leaves the switch,
					// so the window stays open for another try.
					calculateNum = Integer.parseInt(num);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, getString(R.string.calculate_error),
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
			int one = Integer.parseInt(addNums.get(0));
			int two = Integer.parseInt(addNums.get(1));

			// With calculateTimes at 1, a correct sum poses a second problem; at 2, or at 10000 in
			// the single-problem case, it opens the answer window. For operands 12 and 30 the
			// typed value must be 42.
			if (calculateNum == (one + two) && calculateTimes < 2) {
				cal_Pop.dismiss();
				calculate();
			} else if (calculateNum == (one + two)
					&& (calculateTimes == 10000 || calculateTimes == 2)) {
				cal_Pop.dismiss();
				showRememberPop();// 显示框框
			} else {
				Toast.makeText(this, getString(R.string.calculate_error),
						Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	/**
	 * Removes the earlier banner view first so repeated calls do not stack banners. The ad unit
	 * comes from the "ext" extra.
	 */
	private void showBannerAd() {
		if (adBannerView != null
				&& banner_ad_container.indexOfChild(adBannerView) >= 0) {
			banner_ad_container.removeView(adBannerView);
		}
		adBanner = Ads.showBannerAd(this, banner_ad_container, tagBanner);

		adBannerView = adBanner.getView();
	}

	private void initSpotAd() {
		// The interstitial, keyed by tagInterstitial, is shown as soon as it loads. The other
		// callbacks do nothing.
		final InterstitialAd interstitialAd = new InterstitialAd(this, tagInterstitial);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdReady() {
				interstitialAd.show();

			}

			@Override
			public void onAdPresent() {
				// Interstitial广告已被展示
			}

			@Override
			public void onAdDismiss() {
				// Interstitial广告已被关闭

			}

			@Override
			public void onLoadFailure() {
				// Interstitial广告拉取失败
			}
		});
		interstitialAd.load();
	}
}
