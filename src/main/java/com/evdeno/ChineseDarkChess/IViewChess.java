package com.evdeno.ChineseDarkChess;

/**
 * Declares the per-piece view callbacks: open the piece, refresh its position, refresh its eaten
 * state.
 */
public interface IViewChess {
	void openChess();
	void reflashPosition();
	void reflashBeEaten();
}
