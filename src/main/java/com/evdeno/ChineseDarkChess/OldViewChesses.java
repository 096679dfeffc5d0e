/*
 * Holds two sprite tables, OpenChesses keyed by Integer and CloseChesses keyed by String; both are
 * empty after construction and reject null keys or values.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

import org.anddev.andengine.entity.sprite.Sprite;

public class OldViewChesses {
	public Hashtable<Integer, Sprite> OpenChesses;
 
	public Hashtable<String, Sprite> CloseChesses;

	 

	public OldViewChesses() {
		OpenChesses = new Hashtable<Integer, Sprite>();
		CloseChesses = new Hashtable<String, Sprite>();

	}
}
