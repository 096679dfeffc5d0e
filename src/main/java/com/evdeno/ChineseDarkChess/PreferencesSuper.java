/*
 * Base class that persists a subclass's own fields to SharedPreferences by reflection. The file
 * name comes from the runtime class name, plus an optional suffix. SaveToPreferences writes every
 * int, boolean, String and float field under its field name, and LoadFromPreferences reads them
 * back. Fields of other types are ignored by both.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

public abstract class PreferencesSuper {
	protected Context mContext;

	protected String PREF;
	private String mExtraSaveName;

	public PreferencesSuper(Context pContext, String ExtraSaveName) {
		mContext = pContext;

		mExtraSaveName = ExtraSaveName;
		// Example: a subclass named Settings built with ExtraSaveName "p1" uses a name ending in
		// "Settings.p1"; a null or empty suffix uses the class name alone.
		PREF = this.getClass().getName();
		if ((mExtraSaveName != null) && (!mExtraSaveName.equals(""))) {
			PREF = PREF + "." + mExtraSaveName;
		}
	}

	abstract void SetDefaultValueAndSave();

	protected void SaveToPreferences() {
		try {
			SharedPreferences appPref = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
			SharedPreferences.Editor e = appPref.edit();

			// getDeclaredFields covers only fields declared by the concrete class, not inherited
			// ones such as PREF. Any exception, for example from a null String field, ends the
			// loop before commit, so nothing is saved.
			Field[] fieldArray = this.getClass().getDeclaredFields();
			for (int i = 0; i < fieldArray.length; i++) {

				if (fieldArray[i].getType() == int.class) {
					e.putInt(fieldArray[i].getName(), fieldArray[i].getInt(this));
				} else if (fieldArray[i].getType() == boolean.class) {
					e.putBoolean(fieldArray[i].getName(), fieldArray[i].getBoolean(this));
				} else if (fieldArray[i].getType() == String.class) {
					e.putString(fieldArray[i].getName(), fieldArray[i].get(this).toString());
				} else if (fieldArray[i].getType() == float.class) {
					e.putFloat(fieldArray[i].getName(), fieldArray[i].getFloat(this));
				}
			}
			e.commit();
		} catch (Exception e) {
		}
	}

	protected void LoadFromPreferences() {
		try {
			SharedPreferences appPref = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
			Field[] fieldArray = this.getClass().getDeclaredFields();
			for (int i = 0; i < fieldArray.length; i++) {
				if (fieldArray[i].getType() == int.class) {
					// Missing keys load as 0, false, "" or 0.0f. An exception stops loading, and
					// fields already set keep their new values.
					fieldArray[i].setInt(this, appPref.getInt(fieldArray[i].getName(), 0));
				} else if (fieldArray[i].getType() == boolean.class) {
					fieldArray[i].set(this, appPref.getBoolean(fieldArray[i].getName(), false));
				} else if (fieldArray[i].getType() == String.class) {
					fieldArray[i].set(this, appPref.getString(fieldArray[i].getName(), ""));
				} else if (fieldArray[i].getType() == float.class) {
					fieldArray[i].setFloat(this, appPref.getFloat(fieldArray[i].getName(), 0.0f));
				}
			}
		} catch (Exception e) {
		}
	}
}
