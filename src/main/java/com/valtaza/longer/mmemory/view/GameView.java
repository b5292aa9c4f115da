/*
 * A bare View subclass with only a context constructor.
 */
package com.valtaza.longer.mmemory.view;

import android.content.Context;
import android.view.View;

public class GameView extends View {

	public GameView(Context context) {
		super(context);
	}
}
