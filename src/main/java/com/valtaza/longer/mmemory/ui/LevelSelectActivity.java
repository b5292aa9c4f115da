/*
 * Shows the levels of one difficulty as Gallery pages, one page per row of Constants.LEVELS, each
 * page a GridView of that row's level numbers. A level is unlocked when its number is at most the
 * highest passed level that GameDao returns for the difficulty. Only unlocked cells start
 * GameActivity, passing the difficulty, the level and the ad keys. onResume reloads the passed
 * level and refreshes the pages, so a level stored by a finished round shows as unlocked on
 * return.
 */
package com.valtaza.longer.mmemory.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.db.dao.GameDao;
import com.valtaza.longer.mmemory.utils.Constants;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.widget.AdBanner;

/**
 * 关卡选择界面
 */
public class LevelSelectActivity extends Activity {
	private Gallery gallery;
	private LevelAdapter adapter;
	private ImageView exit;
	/**
	 * Difficulty whose levels are shown, taken from the "difficult current" extra; it defaults to
	 * 1.
	 */
	private int currentDifficult = 1;
	private GameDao dao;
	/**
	 * Highest unlocked level; it starts at 1 and keeps its last value whenever the store returns
	 * null.
	 */
	private int passedLevel = 1;
	private String tagBanner;
	private String tagInterstitial;
	private AdBanner adBanner;
	private FrameLayout banner_ad_container;
	private View adBannerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features are requested before super.onCreate and setContentView, since they have
		// to precede adding content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_select);
		tagBanner = getIntent().getStringExtra("ext");
		tagInterstitial = getIntent().getStringExtra("tiw");
		banner_ad_container = findViewById(R.id.banner_ad_container);
		gallery = findViewById(R.id.level_select_gallery);
		exit = findViewById(R.id.exit);
		currentDifficult = getIntent().getIntExtra("difficult current", 1);

		adapter = new LevelAdapter();
		gallery.setAdapter(adapter);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dao = new GameDao(LevelSelectActivity.this);
		// The store keeps the level as a string, which is parsed into passedLevel here.
		String str = dao.getPassedLevelByDifficult(String
				.valueOf(currentDifficult));
		if (str != null) {
			passedLevel = Integer.parseInt(str);
		}
		showBannerAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again on every return, for example after GameActivity has stored
		// level+1, so the newly reached level unlocks without a restart.
		String str = dao.getPassedLevelByDifficult(String
				.valueOf(currentDifficult));
		if (str != null) {
			passedLevel = Integer.parseInt(str);
		}
		// The outer adapter rebinds its pages, and each page gets a new GridViewAdapter that reads
		// the updated passedLevel.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Adapter for one page: parentPosition picks the row of LEVELS, and each cell shows that row's
	 * level number.
	 */
	private class GridViewAdapter extends BaseAdapter {
		private int parentPosition;

		public GridViewAdapter(int parentPosition) {
			this.parentPosition = parentPosition;
		}

		@Override
		public int getCount() {
			return Constants.LEVELS[parentPosition].length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			View circle;
			// Recycles convertView when one is given, so the text and background are set again on
			// every call below.
			if (convertView != null) {
				view = convertView;
			} else {
				view = View.inflate(LevelSelectActivity.this,
						R.layout.level_gridview_item, null);
			}
			circle = view.findViewById(R.id.image_view_level);
			TextView tv_level = view.findViewById(R.id.tv_level);

			tv_level.setText(String
					.valueOf(Constants.LEVELS[parentPosition][position]));

			if (getClickable(parentPosition, position)) {
				circle.setBackgroundResource(R.drawable.select_btn_current);
			} else {
				circle.setBackgroundResource(R.drawable.select_btn_lock);
			}
			return view;
		}
	}

	/**
	 * Compares the level's number, not its position: with passedLevel 7, every cell whose number
	 * is 7 or less is unlocked.
	 */
	private boolean getClickable(int parentPosition, int position) {
		return Constants.LEVELS[parentPosition][position] <= passedLevel;
	}

	private class LevelAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Constants.LEVELS.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int parentPosition, View convertView,
				ViewGroup parent) {
			View view;
			if (convertView == null) {
				view = View.inflate(LevelSelectActivity.this,
						R.layout.level_select_item, null);
			} else {
				view = convertView;
			}
			GridView level_gridview = view
					.findViewById(R.id.level_gridview);
			// A transparent selector hides the grid's default press highlight, so cells show their
			// state only through the lock or current background.
			level_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// A fresh inner adapter and click listener on every bind, even for a recycled page,
			// keep the page in step with parentPosition.
			level_gridview.setAdapter(new GridViewAdapter(parentPosition));
			level_gridview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (getClickable(parentPosition, position)) {
								// 仅限已解锁的关卡可以点击
								Intent intent = new Intent(
										LevelSelectActivity.this,
										GameActivity.class);
								intent.putExtra("ext", tagBanner);
								intent.putExtra("tiw", tagInterstitial);
								intent.putExtra("difficult current",
										currentDifficult);
								intent.putExtra("level current",
										Constants.LEVELS[parentPosition][position]);
								startActivity(intent);
							}
						}
					});
			return view;
		}

	}

	private void showBannerAd() {
		if (adBannerView != null
				&& banner_ad_container.indexOfChild(adBannerView) >= 0) {
			banner_ad_container.removeView(adBannerView);
		}
		adBanner = Ads.showBannerAd(this, banner_ad_container, tagBanner);

		adBannerView = adBanner.getView();
	}
}
