package com.evdeno.ChineseDarkChess;

/**
 * Scene的回呼
 */
public interface SceneCallback {
	void onCreated();
    void onSizeChanged(float width, float height);
    void onDestroyed();
}
