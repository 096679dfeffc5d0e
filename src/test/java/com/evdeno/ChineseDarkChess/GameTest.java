/*
 * Plays whole games through Game. Each test starts the game activity in a mode, taps board cells
 * and lets main-looper time pass so the computer's delayed timers fire. It then checks the
 * engine's fields and the scene's sprites. lay replaces the opening board after construction, so a
 * test sets options and lays its position before the taps that depend on them.
 */
package com.evdeno.ChineseDarkChess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * idleFor runs each main-looper post whose delay falls within the span. For example, pass(1.4)
	 * is 1400 ms, too short for a 1.5 s timer; a further pass(0.2) brings the total to 1600 ms, so
	 * the timer fires.
	 */
	static void pass(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	@Test
	public void twoPlayersTurnSelectUnselectAndMove() {
		// The opening board is all face down. The first tap turns the piece at (0,0), its side
		// becomes firstColor and the turn goes to the other side.
		Game game = new Game("TwoPlayer");
		ChessPiece first = game.at(0, 0);
		assertTrue(game.scene.pressUpSprite.visible);
		game.tap(0, 0);
		assertTrue(MenuTest.clicked(game.activity, game.scene.board.clickSound));
		assertTrue(first.isRevealed());
		assertTrue(((ChessPieceSprite) first.sprite).pieceSprite.visible);
		assertFalse(((ChessPieceSprite) first.sprite).backSprite.visible);
		assertSame(first.getSide(), game.engine.firstColor);
		assertTrue(game.scene.blackLogo.visible && game.scene.redLogo.visible);
		assertFalse(game.engine.currentTurn == first.getSide());
		assertTrue(game.scene.pressDownSprite.visible);
		assertFalse(game.scene.pressUpSprite.visible);

		// A Red general at (0,0) and a Black soldier at (7,0), with Red to move.
		game.lay("RG .. .. .. .. .. .. BS"
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. ..");
		ChessPiece general = game.at(0, 0);
		game.tap(0, 0);
		assertSame(general, game.engine.selected);
		assertTrue(game.scene.board.selectionSprite.visible);
		assertEquals(((ChessPieceSprite) general.sprite).pieceSprite.y, game.scene.board.selectionSprite.y, 0);
		// Tapping the selected piece again clears the selection.
		game.tap(0, 0);
		assertNull(game.engine.selected);
		assertFalse(game.scene.board.selectionSprite.visible);
		game.tap(0, 0);
		// (1,1) is diagonal to the general, so this tap moves nothing.
		game.tap(1, 1);
		assertSame(general, game.at(0, 0));
		// One step down is a move: the general reaches row 1 and the turn passes to Black.
		game.tap(0, 1);
		assertSame(general, game.at(0, 1));
		assertNull(game.at(0, 0));
		assertEquals(1, general.row);
		assertSame(Side.Black, game.engine.currentTurn);
		assertTrue(game.scene.pressDownSprite.visible);
	}

	@Test
	public void twoPlayersCaptureByRankAndTheCannonOverOnePiece() {
		Game game = new Game("TwoPlayer");
		// With eaten pieces shown, the captured chariot keeps a visible sprite at scale 0.6.
		game.scene.model.options.IsShowBeEaten = true;
		game.lay("RG BS BE .. .. .. .. .."
				+ " .. rs .. .. .. .. .. .."
				+ " RC .. bs BR BA .. .. .."
				+ " .. .. .. .. .. .. .. ..");
		ChessPiece general = game.at(0, 0), soldier = game.at(1, 0), cannon = game.at(0, 2), chariot = game.at(3, 2);
		game.tap(0, 0);
		// The general may not eat a soldier, so the tap changes nothing and Red still moves.
		game.tap(1, 0);
		assertSame(soldier, game.at(1, 0));
		assertSame(Side.Red, game.engine.currentTurn);
		game.tap(0, 2);
		// Two pieces, bs and BR, lie between the cannon and (4,2), so no capture happens. Over the
		// single face-down bs, the cannon takes the chariot at (3,2).
		game.tap(4, 2);
		assertSame(cannon, game.at(0, 2));
		assertSame(Side.Red, game.engine.currentTurn);
		game.tap(3, 2);
		assertFalse(chariot.alive);
		assertSame(cannon, game.at(3, 2));
		org.anddev.andengine.d.f.b eaten = ((ChessPieceSprite) chariot.sprite).pieceSprite;
		assertTrue(eaten.visible);
		assertEquals(0.6f, eaten.scale, 0);
		assertSame(Side.Black, game.engine.currentTurn);

		// Black's soldier eats Red's general, which leaves Red its cannon and its face-down
		// soldier: 3 - 1 = 2.
		game.tap(1, 0);
		game.tap(0, 0);
		assertFalse(general.alive);
		assertSame(soldier, game.at(0, 0));
		assertEquals(2, game.engine.redCount);
	}

	@Test
	public void withShowEatenAndSoundOffEatenPiecesHideAndNoClickPlays() {
		Game game = new Game("TwoPlayer");
		game.scene.model.options.IsSoundOn = false;
		// Eaten pieces are hidden by default, so the captured horse's sprite goes invisible. With
		// the sound off, no click plays.
		game.lay("RR BH .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. rs");
		ChessPiece horse = game.at(1, 0);
		game.tap(0, 0);
		game.tap(1, 0);
		assertFalse(horse.alive);
		assertFalse(((ChessPieceSprite) horse.sprite).pieceSprite.visible);
		assertFalse(MenuTest.clicked(game.activity, game.scene.board.clickSound));
	}

	@Test
	public void onePlayerTheComputerAnswersAfterItsSpeed() {
		// The default computer speed is 1.5 s: there is no answer at 1.4 s, and there is one by
		// 1.6 s.
		Game game = new Game("OnePlayer");
		game.tap(0, 0);
		Side user = game.engine.firstColor;
		assertEquals(1, game.engine.moveCount);
		pass(1.4);
		assertEquals(1, game.engine.moveCount);
		pass(0.2);
		assertEquals(2, game.engine.moveCount);
		assertSame(user, game.engine.currentTurn);
		// The computer has made one move. Whichever of (1,0) and (2,0) is still face down is a
		// legal flip for the user.
		ChessPiece next = game.at(1, 0).isRevealed() ? game.at(2, 0) : game.at(1, 0);
		game.tap(next.column, next.row);
		assertEquals(3, game.engine.moveCount);
	}

	@Test
	public void computerDemoPlaysBothSidesAndIgnoresTaps() {
		Game game = new Game("ComputerDemo");
		// The demo ignores taps. Each 2.0 s step makes one computer move, and the turn check runs
		// only from the second move on.
		game.tap(0, 0);
		assertFalse(game.at(0, 0).isRevealed());
		assertEquals(0, game.engine.moveCount);
		for (int move = 1; move <= 4; move++) {
			Side mover = game.engine.currentTurn;
			pass(2.0);
			assertEquals(move, game.engine.moveCount);
			if (move > 1) {
				assertFalse(game.engine.currentTurn == mover);
			}
		}
	}

	@Test
	public void theDemoStopsWhenOneSideWins() {
		Game game = new Game("ComputerDemo");
		pass(2.0);
		// After one demo move, Red's chariot sits beside one of two Black soldiers, with nothing
		// face down. blackCount is cut from 2 to 1, so the single capture leaves Black with none
		// and Red, the first side, wins as Computer 1.
		game.lay("RR BS .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. BS");
		game.engine.blackCount = 1;
		pass(2.0);
		assertTrue(game.engine.game.finished);
		assertEquals("Computer 1 wins!", game.scene.winDialog.winText.text);
		int moves = game.engine.moveCount;
		// Ten more seconds of timers add no move once the game is finished.
		pass(10);
		assertEquals(moves, game.engine.moveCount);
	}

	@Test
	public void theWinDialogNamesTheWinnerAndNoMoveFollows() {
		Game game = new Game("TwoPlayer");
		game.lay("RG BG .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. RS");
		assertFalse(game.scene.winDialog.winSprite.visible);
		// General eats general. Black then has no piece and nothing is face down, so Red wins as
		// Player 1.
		game.tap(0, 0);
		game.tap(1, 0);
		assertTrue(game.scene.winDialog.winSprite.visible);
		assertTrue(game.scene.winDialog.winText.visible);
		assertEquals("Player 1 wins!", game.scene.winDialog.winText.text);
		ChessPiece soldier = game.at(7, 3);
		// Taps after the end move nothing.
		game.tap(7, 3);
		game.tap(7, 2);
		assertSame(soldier, game.at(7, 3));
	}

	@Test
	public void theComputerGivesUpWhenItCannotMove() {
		Game game = new Game("OnePlayer");
		// The user is Red. The Black soldier is boxed in by an elephant and an advisor it cannot
		// eat, so after the user's move the computer has no move and gives up within its 1.5 s.
		game.lay("BS RE .. .. .. .. .. .."
				+ " RA .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. RR");
		game.tap(7, 3);
		game.tap(6, 3);
		assertFalse(game.engine.game.finished);
		pass(1.5);
		assertTrue(game.engine.game.finished);
		assertEquals("Player 1 wins!", game.scene.winDialog.winText.text);
	}

	@Test
	public void returnButtonFinishesTheGame() {
		Game game = new Game("TwoPlayer");
		// (50,450) in camera units hits the return button, which is the scene's first touch area.
		Touch.tap(game.activity, 50, 450);
		assertTrue(game.activity.isFinishing());
	}
}
