/*
 * Checks the game rules in two ways: through laid boards and taps on Game, and directly on
 * ChessPiece.canEat, AttackHistory, PathFinder and MoreMath.
 */
package com.evdeno.ChineseDarkChess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void piecesEatByRank() {
		Game game = new Game("TwoPlayer");
		// Row 0 holds turned Red pieces and row 1 holds turned Black pieces, both in the table's
		// order in columns 0 to 6. (0,2) holds a face-down Red soldier.
		game.lay("RS RC RH RR RE RA RG .."
				+ " BS BC BH BR BE BA BG .."
				+ " rs .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. ..");
		// attacker (row) eats target (column), in the order Soldier, Cannon, Horse, Chariot, Elephant, Advisor, General
		String[] eats = { "1000001", "0000000", "1110000", "1111000", "1111100", "1111110", "0111111" };
		// The cannon's row is all zeros, so canEat refuses it against every target; its captures
		// are checked by taps below.
		for (int a = 0; a < 7; a++) {
			for (int t = 0; t < 7; t++) {
				assertEquals(a + " eats " + t, eats[a].charAt(t) == '1', game.at(a, 0).canEat(game.at(t, 1)));
			}
			// at(6 - a, 0) is always a Red piece, and no piece eats one of its own side.
			assertFalse(game.at(a, 0).canEat(game.at(6 - a, 0)));
		}
		// A face-down piece can't be eaten, not even a soldier by a soldier, which the table
		// allows when both are turned.
		assertFalse(game.at(0, 1).canEat(game.at(0, 2)));
	}

	@Test
	public void theCannonCapturesAlongItsColumnButNotAcross() {
		Game game = new Game("TwoPlayer");
		game.lay("RC .. .. .. .. .. .. .."
				+ " bs BS .. .. .. .. .. .."
				+ " BG .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. ..");
		ChessPiece cannon = game.at(0, 0), general = game.at(0, 2);
		// (1,1) is diagonal to the cannon, so that piece survives. (0,2) lies in the cannon's
		// column past one screen, the face-down bs.
		game.tap(0, 0);
		game.tap(1, 1);
		assertTrue(game.at(1, 1).alive);
		game.tap(0, 2);
		assertFalse(general.alive);
		assertSame(cannon, game.at(0, 2));
	}

	@Test
	public void piecesMoveOneStepOnly() {
		Game game = new Game("TwoPlayer");
		game.lay("RR .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. BS");
		ChessPiece chariot = game.at(0, 0);
		game.tap(0, 0);
		// A move two cells across and a move two cells down are both refused. The chariot stays
		// selected, since the one-step tap to (1,0) then moves it.
		game.tap(2, 0);
		game.tap(0, 2);
		assertSame(chariot, game.at(0, 0));
		game.tap(1, 0);
		assertSame(chariot, game.at(1, 0));
	}

	@Test
	public void theGameEndsOnlyWhenAllIsTurnedAndOneSideIsGone() {
		Game game = new Game("TwoPlayer");
		game.lay("RS BR .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. .."
				+ " .. .. .. .. .. .. .. bs");
		// Black's chariot takes Red's last turned piece, but bs stays face down, so the game goes
		// on. When Red turns bs, all is turned and Red has none, so Black, the second side, wins
		// as Player 2.
		game.engine.currentTurn = Side.Black;
		game.tap(1, 0);
		game.tap(0, 0);
		assertEquals(0, game.engine.redCount);
		assertFalse(game.engine.game.finished);
		game.tap(7, 3);
		assertTrue(game.engine.game.finished);
		assertEquals("Player 2 wins!", game.scene.winDialog.winText.text);
	}

	@Test
	public void theSecondSideWinsAsTheComputerOrTheSecondComputer() {
		String[][] texts = { { "OnePlayer", "Computer 1 wins!" }, { "ComputerDemo", "Computer 2 wins!" } };
		for (String[] text : texts) {
			Game game = new Game(text[0]);
			// With Red first, Black is the second side: Computer 1 in one-player games and
			// Computer 2 in the demo.
			game.engine.firstColor = Side.Red;
			game.scene.onGameOver(Side.Black);
			assertEquals(text[1], game.scene.winDialog.winText.text);
		}
	}

	@Test
	public void aChaseMayNotComeBackTwiceToTheSameCellWithinTenTurns() {
		AttackHistory history = new AttackHistory();
		ChessPiece horse = new ChessPiece(8, null), other = new ChessPiece(9, null);
		// The horse attacks from column 0 at turns 1 and 3. A third attack there at turn 4 is
		// refused, but it is allowed from column 1, and allowed again from column 0 by turn 14.
		history.recordAttack(1, horse);
		history.recordAttack(2, other);
		history.recordAttack(2, other);
		assertTrue(history.canFollowAttack(3, horse));
		history.recordAttack(3, horse);
		assertFalse(history.canFollowAttack(4, horse));
		horse.column = 1;
		assertTrue(history.canFollowAttack(4, horse));
		horse.column = 0;
		assertTrue(history.canFollowAttack(14, horse));
	}

	@Test
	public void thePathFinderGoesAroundAndFailsWhenBlocked() {
		// cells[i] sits at (i%2, i/2) and is named by it. Links run one way, 0 to 2 to 3 to 1, and
		// the path lists each cell after the start up to the goal.
		GridNode[] cells = new GridNode[4];
		for (int i = 0; i < 4; i++) {
			cells[i] = new GridNode("(" + i % 2 + "," + i / 2 + ")", i % 2, i / 2);
		}
		cells[0].neighbors.add(cells[2]);
		cells[2].neighbors.add(cells[3]);
		cells[3].neighbors.add(cells[1]);
		assertEquals(Arrays.asList(cells[2], cells[3], cells[1]), PathFinder.findPath(cells[0], cells[1]));
		cells[2].neighbors.clear();
		assertNull(PathFinder.findPath(cells[0], cells[1]));
		// c is first reached the long way, through b; the cheaper way through a must reorder it before e
		GridNode s = new GridNode("s", 2, 4), a = new GridNode("a", 1, 3), b = new GridNode("b", 4, 4);
		GridNode c = new GridNode("c", 0, 1), e = new GridNode("e", 1, 0);
		s.neighbors.addAll(Arrays.asList(a, b));
		a.neighbors.add(c);
		b.neighbors.addAll(Arrays.asList(c, e));
		c.neighbors.add(e);
		assertEquals(Arrays.asList(a, c, e), PathFinder.findPath(s, e));
	}

	@Test
	public void wholeNumbersAreTheirOwnCeilingAndFloor() {
		// Whole numbers come back unchanged. Fractions round up for ceil and down for floor, also
		// below zero.
		assertEquals(2, MoreMath.ceil(2.0f));
		assertEquals(3, MoreMath.ceil(2.5f));
		assertEquals(-2, MoreMath.floor(-2.0f));
		assertEquals(-3, MoreMath.floor(-2.5f));
	}

	@Test
	public void theComputerTakesTheSafeCapture() {
		Game game = new Game("OnePlayer");
		// Black's computer may eat Red's soldier with its chariot, or Red's horse with its horse.
		// The horse at (4,2) would then stand under Red's cannon at (4,0), with bs as a screen, so
		// only the soldier is taken.
		game.lay("BR RS .. .. RC .. .. .."
				+ " .. .. .. .. bs .. .. .."
				+ " .. .. .. BH RH .. .. .."
				+ " .. .. .. .. .. .. .. RE");
		ChessPiece soldier = game.at(1, 0), horse = game.at(4, 2);
		game.tap(7, 3);
		game.tap(6, 3);
		GameTest.pass(1.5);
		assertFalse(soldier.alive);
		assertTrue(horse.alive);
	}
}
