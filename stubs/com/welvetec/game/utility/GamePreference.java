// Stand-in for the maker's library, written from this app's calls: the app's preferences.
package com.welvetec.game.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GamePreference {
	protected SharedPreferences preferences;

	public void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
}
