package com.evdeno.ChineseDarkChess;

import android.content.Intent;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as the menu does, and lays boards out for the tests. */
final class Game {
	final ActivityMainGame activity;
	final GameScene scene;
	final ChessEngine engine;

	Game(String mode) {
		MenuTest.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainGame.class).putExtra("GameMode", mode);
		activity = Robolectric.buildActivity(ActivityMainGame.class, intent).setup().get();
		// The cast holds only while the return button is the first touch area the scene registers.
		scene = ((ReturnButton) activity.scene.touchAreas.get(0)).scene;
		engine = scene.model.board;
	}

	/** Taps the board cell at column x, row y. */
	void tap(int x, int y) {
		BoardScene board = scene.board;
		Touch.tap(activity, board.gridX + x * board.cellSize + board.cellSize / 2, board.gridY + y * board.cellSize + board.cellSize / 2);
	}

	ChessPiece at(int x, int y) {
		// Cells are stored row by row, 8 to a row, so (3, 2) is index 19.
		return (ChessPiece) engine.pieces.get(y * 8 + x);
	}

	/**
	 * Lays the board out, row after row: ".." is an empty cell, else the side (r, b) and the type
	 * (G, A, E, R for the chariot, H, C, S), upper case when turned, lower case when face down.
	 * The pieces left out are taken as captured. Red moved first and is to move.
	 */
	void lay(String board) {
		// The board must give exactly 32 cells, or the loop below runs past the array; extra cells
		// after the 32nd are ignored.
		String[] cells = board.trim().split("\\s+");
		// Existing pieces are reused by side and type. A cell asking for more of a kind than
		// remain stays empty.
		ArrayList<ChessPiece> free = new ArrayList<ChessPiece>(engine.pieces);
		engine.hiddenCount = 32;
		engine.redCount = 0;
		engine.blackCount = 0;
		for (int i = 0; i < 32; i++) {
			engine.pieces.set(i, null);
			if (cells[i].equals("..")) {
				continue;
			}
			Side side = Character.toLowerCase(cells[i].charAt(0)) == 'r' ? Side.Red : Side.Black;
			// The letters must follow the declared order of PieceType. A letter not in the string
			// gives -1 and throws.
			PieceType type = PieceType.values()["SCHREAG".indexOf(Character.toUpperCase(cells[i].charAt(1)))];
			for (ChessPiece piece : free) {
				if (piece.getSide() == side && piece.getType() == type) {
					free.remove(piece);
					engine.pieces.set(i, piece);
					piece.column = i % 8;
					piece.row = i / 8;
					piece.sprite.updatePosition();
					if (Character.isUpperCase(cells[i].charAt(1))) {
						piece.reveal();
					}
					if (side == Side.Red) {
						engine.redCount++;
					} else {
						engine.blackCount++;
					}
					break;
				}
			}
		}
		// Leftovers are marked dead and face up with their face sprite hidden, so only laid pieces
		// count.
		for (ChessPiece piece : free) {
			piece.alive = false;
			piece.reveal();
			((ChessPieceSprite) piece.sprite).pieceSprite.a(false);
		}
		// The turn state is set as if an opening move were done, so taps select face-up pieces.
		engine.firstMoveDone = true;
		engine.firstColor = Side.Red;
		engine.secondColor = Side.Black;
		engine.currentTurn = Side.Red;
		engine.moveCount = 1;
	}
}
