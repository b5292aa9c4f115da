/*
 * On any broadcast it receives, starts the music service through an action intent limited to this
 * app's package.
 */
package com.valtaza.longer.mmemory.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent i = new Intent("com.valtaza.longer.mmemory.service.MusicService");
		i.setPackage(context.getPackageName());
	
		context.startService(i);
		
	}

}
