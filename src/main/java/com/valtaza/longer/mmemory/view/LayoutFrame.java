/*
 * Sizes a FrameLayout's children in proportion to the screen. On each measure pass, onMeasure
 * reads every child's content description as a JSON object whose "base" picks the display width or
 * height. resize then multiplies each fraction in that object by the chosen dimension to set the
 * child's size, margins and minimum size, and the text size and max width for text views. The
 * parent measurement runs afterwards, so it uses the new params.
 */
package com.valtaza.longer.mmemory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutFrame extends FrameLayout {

	public LayoutFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LayoutFrame(Context context) {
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
				// A malformed description or value is only logged, and the loop continues with the
				// next child.
				e.printStackTrace();
			}
		}
		// Called after resizing so the updated params take part in this same pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void resize(View view, JSONObject json, final int size)
			throws JSONException, NullPointerException {
		// Expects the child to carry FrameLayout params. For example, "width":0.5 with a base of
		// 1080 gives 540 px, truncated toward zero.
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view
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
		// Reassigning the params makes the child pick up the changed sizes and margins.
		view.setLayoutParams(param);
	}

}
