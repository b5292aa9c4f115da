/*
 * Stores the game's settings (level, difficulty selection, star count, sound toggle and a long
 * value under the same-day key) in one private preferences file. Each setter goes through a typed
 * helper that commits synchronously and returns whether the commit succeeded. Each getter opens
 * the same file and returns a fixed default when the key is absent. Everything depends on
 * mContext: when it is null, as after the no-argument constructor, setters return false and
 * getters return their defaults.
 */
package com.valtaza.longer.mmemory.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	private Context mContext;
	private static final String PREF = "Mmemory";
	private static final String GAME_LEVEL_PREF = "game level pref";
	private static final String DIFFICULT_SELECT_PREF = "difficult select pref";
	private static final String STAR = "star";
	private static final String IS_SOUND_PLAY = "is sound play";
	private static final String IS_SAME_DAY="is same day pref";
	/**
	 * Created by the first getInstance call; later calls return it and ignore the context they
	 * pass.
	 */
	private static SharedPreferencesUtils instance;
	public SharedPreferencesUtils() {

	}

	public SharedPreferencesUtils(Context context) {
		this.mContext = context;
	}

	public static SharedPreferencesUtils getInstance(Context context) {
		if (instance == null)
			instance = new SharedPreferencesUtils(context);
		return instance;
	}

	public boolean setLevelPref(int data) {
		return setIntPref(GAME_LEVEL_PREF, data);
	}

	public boolean setIntPref(String pref, int data) {
		if (mContext != null) {
			// Every typed setter opens the same file name, so all keys live together.
			SharedPreferences pref_ = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			// commit() writes before returning, so the result tells whether the value reached
			// storage.
			return pref_.edit().putInt(pref, data).commit();
		}
		return false;
	}

	public int getLevelPref() {
		// Level 1 is returned both without a context and before any level has been saved.
		int level = 1;
		if (mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			level = sp.getInt(GAME_LEVEL_PREF, 1);
		}
		return level;
	}

	public int getDifficultPref() {
		// Difficulty also defaults to 1 when unset.
		int difficult = 1;
		if (mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			difficult = sp.getInt(DIFFICULT_SELECT_PREF, 1);
		}
		return difficult;
	}

	public boolean setDifficultPref(int data) {
		return setIntPref(DIFFICULT_SELECT_PREF, data);
	}
	public boolean setAward(long data) {
		return setLongPref(IS_SAME_DAY, data);
	}
	public long getAwardPref() {
		// 0 means nothing has been stored under the same-day key yet.
		long award = 0;
		if (mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			award = sp.getLong(IS_SAME_DAY, 0);
		}
		return award;
	}
	public boolean getSoundPlayPref() {
		// Sound counts as on until it is explicitly turned off.
		boolean soundPlay = true;
		if (mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			soundPlay = sp.getBoolean(IS_SOUND_PLAY, true);
		}
		return soundPlay;
	}
	public boolean setSoundPlay(boolean data) {
		return setBooleanPref(IS_SOUND_PLAY, data);
	}
	public boolean setLongPref(String pref, long data) {
		if (mContext != null) {
			SharedPreferences pref_ = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			return pref_.edit().putLong(pref, data).commit();
		}
		return false;
	}
	public boolean setBooleanPref(String pref, boolean data) {
		if (mContext != null) {
			SharedPreferences pref_ = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			return pref_.edit().putBoolean(pref, data).commit();
		}
		return false;
	}
	
	public boolean setStar(int data) {
		return setIntPref(STAR, data);
	}
	
	public int getStar() {
		// Stars start at 0 when nothing has been saved.
		int star = 0;
		if (mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences(PREF,
					Context.MODE_PRIVATE);
			star = sp.getInt(STAR, 0);
		}
		return star;
	}
}
