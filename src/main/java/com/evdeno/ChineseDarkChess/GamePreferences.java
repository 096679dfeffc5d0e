/*
 * Base for settings objects that store their own fields in SharedPreferences through reflection.
 * The preference file is named after the runtime class, plus an optional suffix. Save and Load
 * walk getDeclaredFields of the runtime class, so only fields declared directly on the subclass
 * are handled, and only those of type int, boolean, String or float. Any exception ends the
 * operation with no notice.
 */
package com.evdeno.ChineseDarkChess;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

public abstract class GamePreferences {
	protected String PREF;
	private String mExtraSaveName;
	protected Context mContext;

	public GamePreferences(Context xContext, String xInstanceName)
	{
		mContext = xContext;
		mExtraSaveName = xInstanceName;

		// get class name as preference key
		PREF = this.getClass().getName();

		// if having extra name for separation
		if (mExtraSaveName != null && mExtraSaveName != "")
			PREF = PREF + "." + mExtraSaveName;
	}

	protected void SaveToPreferences() {
		try {
			SharedPreferences xPrefs = mContext.getSharedPreferences(
					PREF, Activity.MODE_PRIVATE);
			SharedPreferences.Editor xEditor = xPrefs.edit();

			// Each key is the field name, so renaming a field stops its stored value from loading.
			Field[] xFields = this.getClass().getDeclaredFields();
			for (int i = 0; i < xFields.length; i++) {

				if (xFields[i].getType() == int.class) {
					xEditor.putInt(xFields[i].getName(), xFields[i]
							.getInt(this));
				} else if (xFields[i].getType() == boolean.class) {
					xEditor.putBoolean(xFields[i].getName(), xFields[i]
							.getBoolean(this));
				} else if (xFields[i].getType() == String.class) {
					// A null String field throws here, and the exception is caught below before
					// commit, so nothing from this call is written.
					xEditor
							.putString(xFields[i].getName(), xFields[i].get(
									this).toString());
				} else if (xFields[i].getType() == float.class) {
					xEditor.putFloat(xFields[i].getName(), xFields[i]
							.getFloat(this));
				}
			}
			// commit writes at once and returns a result that is not checked.
			xEditor.commit();
		} catch (Exception xEx) {

		}
	}

	protected void LoadFromPreferences() {
		try {
			SharedPreferences xPrefs = mContext.getSharedPreferences(
					PREF, Activity.MODE_PRIVATE);

			Field[] xFields = this.getClass().getDeclaredFields();
			for (int i = 0; i < xFields.length; i++) {
				// A missing key gives 0, false, "" or 0.0f, so on first run every field loads as
				// zero or false unless SetDefaultValueAndSave has run.
				if (xFields[i].getType() == int.class) {
					xFields[i].setInt(this, xPrefs.getInt(xFields[i].getName(),
							0));
				} else if (xFields[i].getType() == boolean.class) {
					xFields[i].set(this, xPrefs.getBoolean(xFields[i].getName(),
							false));
				} else if (xFields[i].getType() == String.class) {
					xFields[i].set(this, xPrefs.getString(xFields[i].getName(),
							""));
				} else if (xFields[i].getType() == float.class) {
					xFields[i].setFloat(this, xPrefs.getFloat(xFields[i]
							.getName(), 0.0f));
				}
			}
		} catch (Exception xEx) {

		}
	}

	/**
	 * Subclasses assign their defaults here and then save them.
	 */
	abstract void SetDefaultValueAndSave();
}
