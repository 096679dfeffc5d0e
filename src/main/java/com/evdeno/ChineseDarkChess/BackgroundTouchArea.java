/*
 * Full-screen sprite at the origin that turns a touch into a board column and row and passes them
 * to the model's board engine. It acts only when e() on the event returns 0, and it always returns
 * true.
 */
package com.evdeno.ChineseDarkChess;

import org.anddev.andengine.e.a.a_2;

final class BackgroundTouchArea extends org.anddev.andengine.d.f.b {

	final GameScene owner;
	
	BackgroundTouchArea(GameScene owner, org.anddev.andengine.opengl.c.c.b imageTexture) {
		super(0, 0, imageTexture);

		this.owner = owner;
	}

	@Override
	public final boolean a(a_2 event, float x, float y) {
		if (event.e() == 0) {
			BoardScene board = owner.board;
			float gridX = board.gridX;
			float gridY = board.gridY;
			float cellSize = board.cellSize;
			// Indices are truncated: with gridX 39 and cellSize 83, x = 200 gives (200 - 39) / 83
			// = 1.94, which becomes column 1.
			int column = (int) ((x - gridX) / cellSize);
			int row = (int) ((y - gridY) / cellSize);
			owner.model.board.onCellClick(column, row);
		}

		return true;
	}
}
