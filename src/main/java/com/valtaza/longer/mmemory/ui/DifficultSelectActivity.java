/*
 * Shows the four difficulties in a gallery, each with an image and a name, and locks those beyond
 * the highest unlocked difficulty stored in shared preferences. Tapping an unlocked entry opens
 * LevelSelectActivity with the chosen difficulty, counted from 1, and passes on the two ad tags
 * this screen was launched with. The unlocked count is read again on every resume and the adapter
 * refreshed, so progress made on later screens shows when the user returns. A banner ad is placed
 * in its container when the screen is created.
 */
package com.valtaza.longer.mmemory.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.widget.AdBanner;

import java.util.Arrays;
import java.util.List;

public class DifficultSelectActivity extends Activity {

	private int[] images = new int[]{
			R.drawable.difficult_one,
			R.drawable.difficult_two,
			R.drawable.difficult_three,
			R.drawable.difficult_four
	};
	//获得选择难度
	private int mPassedDifficult = 1;
	private List<String> mTextList;
	private Gallery gallery;
	private ImageView exit;
	private String tagBanner;
	private String tagInterstitial;
	private FrameLayout banner_ad_container;
	private AdBanner adBanner;
	private View adBannerView;
	private DifficultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficult_select);

		tagBanner = getIntent().getStringExtra("ext");
		tagInterstitial = getIntent().getStringExtra("tiw");
		
		// A stored value of 2 unlocks the first two gallery positions.
		mPassedDifficult = SharedPreferencesUtils.getInstance(this).getDifficultPref();

		banner_ad_container=findViewById(R.id.banner_ad_container);
		gallery = findViewById(R.id.difficult_select_gallery);
		exit = findViewById(R.id.exit);
		adapter = new DifficultAdapter();
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (getClickable(position)){

					Intent intent = new Intent(DifficultSelectActivity.this, LevelSelectActivity.class);

					intent.putExtra("ext", tagBanner);
					intent.putExtra("tiw", tagInterstitial);

					// Gallery positions start at 0 and difficulties at 1, so tapping the third
					// image sends 3.
					intent.putExtra("difficult current", position+1);
					
					startActivity(intent);
				}
			}
		});

		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		showBannerAd();
	}

	@Override
	protected void onResume() {

		// Read again here because a finished level may have unlocked a new difficulty while this
		// screen was hidden.
		mPassedDifficult = SharedPreferencesUtils.getInstance(this).getDifficultPref();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	//判断难度图标是可点击
	private boolean getClickable(int position) {

		// With mPassedDifficult 2, position 1 gives 2 <= 2 and is unlocked, while position 2 gives
		// 3 <= 2 and stays locked.
		return position + 1 <= mPassedDifficult;
	}

	private class DifficultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One entry per image. The select_difficulty array needs at least as many entries.
			return images.length;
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
			// A recycled row is reused, so every field below must be set again for the new
			// position.
			if (convertView == null) {
				view = View.inflate(DifficultSelectActivity.this, R.layout.defficult_select_item, null);
			} else {
				view = convertView;
			}

			// The name array is reloaded on each call, replacing the list field.
			mTextList = Arrays.asList(getResources().getStringArray(R.array.select_difficulty));

			TextView text = view.findViewById(R.id.difficult_text);
			ImageView image = view.findViewById(R.id.difficult_image_level);
			ImageView isLocked = view.findViewById(R.id.isLocked);

			text.setText(mTextList.get(position));
			image.setBackgroundResource(images[position]);

			boolean isPassed = getClickable(position);
			if (isPassed) {
				// The lock is cleared here because a recycled view may still show the lock from
				// another position.
				isLocked.setBackgroundDrawable(null);
			} else {
				isLocked.setBackgroundResource(R.drawable.lock);
			}

			return view;
		}

	}
	private void showBannerAd() {
		// If a banner was shown before, its view is removed first so the container holds only the
		// new one.
		if (adBannerView != null) {
			if (banner_ad_container.indexOfChild(adBannerView) >= 0) {
				banner_ad_container.removeView(adBannerView);
			}
		}
		// tagBanner comes from the launching intent and is passed through unchanged to the ad call
		// and the next screen.
		adBanner = Ads.showBannerAd(this , banner_ad_container , tagBanner);
		// The view is kept so a later call can find and remove it.
		adBannerView = adBanner.getView();
	}


}
