/*
 * Sizes a RelativeLayout's children in proportion to the screen from JSON placed in each child's
 * content description. Before the parent measures, onMeasure parses each description and, when
 * "base" is "width" or "height", passes the matching display dimension to resize. resize scales
 * every fraction it finds into pixels for size, margins, minimum size, text size, max width and
 * each padding side. The results are written back as layout params before the parent measurement
 * uses them.
 */
package com.valtaza.longer.mmemory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutRelative extends RelativeLayout {

	public LayoutRelative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayoutRelative(Context context) {
		super(context);
	}

	/**
	 * Filled on first use and then reused.
	 */
	private DisplayMetrics display;

	private DisplayMetrics getDisplayMetrics() {
		if (display == null) {
			display = new DisplayMetrics();
			WindowManager wm = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(display);
		}
		return display;
	}

	private int getDisplayWidth() {
		// Falls back to 480 by 800 pixels when the display reports zero.
		return getDisplayMetrics().widthPixels > 0 ? getDisplayMetrics().widthPixels
				: 480;
	}

	private int getDisplayHeight() {
		return getDisplayMetrics().heightPixels > 0 ? getDisplayMetrics().heightPixels
				: 800;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = getDisplayWidth();
		final int height = getDisplayHeight();
		View view;
		JSONObject json;
		String content;
		for (int i = 0; i < getChildCount(); i++) {
			view = getChildAt(i);
			try {
				content = ((String) view.getContentDescription());
				// Children without a description are skipped, and a base other than "width" or
				// "height" is ignored.
				if (content != null) {
					json = new JSONObject(content);
					if (json.has("base")) {
						if (json.getString("base").equals("width"))
							resize(view, json, width);
						else if (json.getString("base").equals("height"))
							resize(view, json, height);
					}
				}

			} catch (JSONException e) {
				// A bad description only logs, and the remaining children are still processed.
				e.printStackTrace();
			}
		}
		// Called after resizing so the updated params take part in this same pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void resize(View view, JSONObject json, final int size)
			throws JSONException, NullPointerException {
		// Expects RelativeLayout params. For example, a base height of 1920 with "top":0.1 gives a
		// top margin of 192 px.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (json.has("width")) {
			param.width = (int) (size * json.getDouble("width"));
		}
		if (json.has("height")) {
			param.height = (int) (size * json.getDouble("height"));
		}
		if (json.has("left")) {
			param.leftMargin = (int) (size * json.getDouble("left"));
		}
		if (json.has("right")) {
			param.rightMargin = (int) (size * json.getDouble("right"));
		}
		if (json.has("top")) {
			param.topMargin = (int) (size * json.getDouble("top"));
		}
		if (json.has("bottom")) {
			param.bottomMargin = (int) (size * json.getDouble("bottom"));
		}
		// Minimum sizes are set on the view itself rather than on the params.
		if (json.has("minWidth")) {
			view.setMinimumWidth((int) (size * json.getDouble("minWidth")));
		}
		if (json.has("minHeight")) {
			view.setMinimumHeight((int) (size * json.getDouble("minHeight")));
		}

		// Text size is set in raw pixels. This key and maxW both require the child to be a
		// TextView.
		if (json.has("textSize")) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) (size * json.getDouble("textSize")));
		}
		if (json.has("maxW")) {
			((TextView) view).setMaxWidth((int) (size * json.getDouble("maxW")));
		}
		// Each padding key replaces one side and rereads the other three from the current padding,
		// so several padding keys in one description all apply in turn.
		if (json.has("paddingRight")) {
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
					(int) (size * json.getDouble("paddingRight")),
					view.getPaddingBottom());
		}
		if (json.has("paddingLeft")) {
			view.setPadding((int) (size * json.getDouble("paddingLeft")),
					view.getPaddingTop(), view.getPaddingRight(),
					view.getPaddingBottom());
		}
		if (json.has("paddingBottom")) {
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
					view.getPaddingRight(),
					(int) (size * json.getDouble("paddingBottom")));
		}
		if (json.has("paddingTop")) {
			view.setPadding(view.getPaddingLeft(),
					(int) (size * json.getDouble("paddingTop")),
					view.getPaddingRight(), view.getPaddingBottom());
		}
		// Reassigning the params makes the child pick up the changed sizes and margins.
		view.setLayoutParams(param);
	}

}
