/*
 * Runs a Chinese dark chess game on an 8 by 4 board. It deals 32 shuffled pieces face down and
 * handles a player's taps to reveal, select, move or capture. It picks and plays the computer's
 * move through a fixed priority chain of heuristics in playComputerTurn. Board state lives in the
 * pieces list, indexed by row times columns plus column; the cells list mirrors it as a graph of
 * GridNode links that PathFinder searches when planning chases. Each action that moves play on
 * ends in nextTurn, which counts moves, checks for a wiped-out side and flips currentTurn, while
 * the busy flag keeps taps out during a move.
 */
package com.evdeno.ChineseDarkChess;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ChessEngine {
	/**
	 * Supplies the mode, options, finished flag and the listener that the engine reads and
	 * notifies about turns, colours and the end of the game.
	 */
	GameSession game;
	/**
	 * Receives selection changes and the cue to start the computer's turn; the constructor does
	 * not set it, so it must be assigned before any tap reaches restartTurn or onSelected.
	 */
	SceneCallback boardView;
	/**
	 * Remembers which pieces chased on which move; canFollowAttack vetoes a chase and recordAttack
	 * is called each time a chase move is played.
	 */
	private AttackHistory chaseRecord;
	/**
	 * Holds the 32 board slots in row-major order, slot = row * columns + column, with null for an
	 * empty square; boardGrid reads pieces by slot while pieceAt matches each piece's own column
	 * and row fields, so both must stay in step.
	 */
	final ArrayList pieces;
	/**
	 * Incremented once per turn in nextTurn; zero means nobody has moved yet, which makes
	 * playComputerTurn open a random piece.
	 */
	int moveCount;
	/**
	 * Becomes true once the first revealed piece has fixed which side plays first.
	 */
	boolean firstMoveDone;
	Side firstColor; // black or red
	Side secondColor; // black or red
	/**
	 * Side to move; set by the first reveal and flipped in nextTurn.
	 */
	Side currentTurn;
	/**
	 * Read from the game options; Normal or above enables every chase, while lower levels skip the
	 * near chase and take the far chase on 40 of 100 draws.
	 */
	Difficulty level;
	ArrayList eatenBlack;
	/**
	 * Board is 8 columns by 4 rows, 32 squares; several loops use the literal 32 and
	 * pieceInDirection uses the literals 3 and 7, so those move together with these two values.
	 */
	final int columns = 8;
	final int rows = 4;
	/**
	 * Piece the player has tapped and may move or capture with on the next tap; restartTurn clears
	 * it.
	 */
	ChessPiece selected;
	/**
	 * Piece that made the previous action, read by the AI to react to the opponent's last move;
	 * selecting a piece by tap also sets it, and deselecting sets it to null.
	 */
	private ChessPiece lastMoved;
	/**
	 * Set while a tap or a computer move is handled so onCellClick ignores further taps; in
	 * one-player mode it stays set across the hand-over until playComputerTurn finishes.
	 */
	boolean busy = false;
	ArrayList eatenRed;
	/**
	 * One GridNode per square in the same row-major order as pieces; their neighbors links form
	 * the directed graph that pathFinder searches.
	 */
	ArrayList cells;
	PathFinder pathFinder;
	/**
	 * Start at 32 hidden, 16 red and 16 black; nextTurn reads these counters to detect the end of
	 * the game but does not change them.
	 */
	int hiddenCount;
	int redCount;
	int blackCount;
	/**
	 * Source for the shuffle and for every random choice the AI makes.
	 */
	Random random;
	
	ChessEngine(GameSession game) {
		this.pieces = new ArrayList();
		this.eatenBlack = new ArrayList();
		this.eatenRed = new ArrayList();
		this.cells = new ArrayList();
		this.pathFinder = new PathFinder();
		this.firstMoveDone = false;
		this.moveCount = 0;
		this.hiddenCount = 32;
		this.redCount = 16;
		this.blackCount = 16;
		this.random = new Random();
		this.chaseRecord = new AttackHistory();
		this.game = game;
		// The game must be set before this line because the difficulty is read from its options.
		this.level = this.game.options.getComLevel();
		this.shufflePieces();
		// Builds the 32 graph nodes without links; refreshCell and the related helpers add links
		// only when a path is needed. Example: i = 13 gives x = 5, y = 1 and id "(5,1)".
		for (int i = 0; i < 32; ++i) {
			int x = i % columns;
			int y = i / columns;
			String id = "(" + x + "," + y + ")";
			GridNode cell = new GridNode(id, x, y);
			this.cells.add(cell);
		}
	}

	/**
	 * Builds a column-major snapshot indexed [x][y] holding each live piece's id from 1 to 32, and
	 * 0 for an empty slot or a piece whose alive flag is false; callers turn ids back into pieces
	 * with pieceById.
	 */
	private int[][] boardGrid() {
		int[][] board = new int[columns][rows];
		for (int i = 0; i < 32; ++i) {
			int x = i % columns;
			int y = i / columns;
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || !piece.alive) {
				board[x][y] = 0;
			} else {
				board[x][y] = piece.getId();
			}
		}
		return board;
	}

	/**
	 * Ids run from 1 to 32 so that 0 stays free to mean an empty square in boardGrid. Each of five
	 * rounds swaps every position with a random one; piece i is then given the square of slot i,
	 * so slot 9 goes to column 1, row 1.
	 */
	private void shufflePieces() {
		int[] ids = new int[32];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = i + 1;
		}
		for (int round = 0; round < 5; ++round) {
			for (int i = 0; i < ids.length; ++i) {
				int j = this.random.nextInt(ids.length);
				int tmp = ids[i];
				ids[i] = ids[j];
				ids[j] = tmp;
			}
		}
		this.pieces.clear();
		for (int i = 0; i < ids.length; ++i) {
			ChessPiece piece = new ChessPiece(ids[i], this);
			this.pieces.add(piece);
		}
		for (int i = 0; i < 32; ++i) {
			int x = i % columns;
			int y = i / columns;
			((ChessPiece) this.pieces.get(i)).column = x;
			((ChessPiece) this.pieces.get(i)).row = y;
		}
	}

	/**
	 * Ends a player's action: drops the selection, passes the turn, then either hands over to the
	 * computer with busy still set or, in two-player mode, clears busy for the next tap.
	 */
	private void restartTurn() {
		this.selected = null;
		this.boardView.onUnselected(); 
		this.nextTurn();
		if (this.game.mode == GameMode.OnePlayer) {
			this.boardView.onComputerTurn();
		} else if (this.game.mode == GameMode.TwoPlayer) {
			this.busy = false;
		}
	}

	/**
	 * Chooses and plays one computer action by trying heuristics in a fixed order; each step
	 * either plays its move and returns at once or leaves move null for the next. The order is:
	 * rescue a trapped piece by capturing, safe or cannon captures and guarding moves, leave a
	 * cannon's line, close in with two attackers, far chase, reveals near cannons or strong
	 * pieces, random reveals, safe steps, unsafe captures, a random step, and finally giving up.
	 */
	final void playComputerTurn() {
		if (this.game.finished) {
			return;
		}
		Side friendColor = this.currentTurn;
		Side opponentColor = oppositeColor(friendColor);
		TurnState move = null;
		// No move has been made yet, so the random slot normally still holds a piece; opening it
		// also fixes both colours through setFirstColor.
		if (this.moveCount == 0) {
			int x = this.random.nextInt(columns);
			int y = this.random.nextInt(rows);
			int id = this.boardGrid()[x][y];
			ChessPiece piece = this.pieceById(id);
			Log.d("Chess_AI", "first open chess");
			move = new TurnState(this);
			move.action = ActionType.OpenChess;
			move.result = GameStatus.Finish;
			move.selected = piece;
			// Plays the action: reveal, step to move.cell, capture move.target, or end the game
			// for the opponent on GiveUp; the same block closes each branch below.
			if (move.action == ActionType.OpenChess) {
				move.selected.reveal();
			} else if (move.action == ActionType.MoveChess) {
				move.selected.moveTo(move.cell.column, move.cell.row);
			} else if (move.action == ActionType.EatChess) {
				move.selected.capture(move.target);
			} else if (move.action == ActionType.GiveUp) {
				this.game.finished = true;
				this.game.notifyGameOver(ChessEngine.oppositeColor(this.currentTurn));
				return;
			}
			// lastMoved is updated before nextTurn so the next call sees who acted; the very first
			// action also decides the colours.
			this.lastMoved = move.selected;
			if (!this.firstMoveDone) {
				this.setFirstColor(this.lastMoved);
			}
			this.nextTurn();
			this.busy = false;
			return;
		}
		// oneKillList gathers candidate moves of the forcing steps; noWayChesses starts with own
		// revealed pieces that have no empty neighbour they could step onto safely.
		ArrayList oneKillList = new ArrayList();
		ArrayList noWayChesses = new ArrayList();
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || !piece.isRevealed()
					|| piece.getSide() != friendColor
					|| this.safeMoveCount(piece) != 0) {
				continue;
			}
			noWayChesses.add(piece);
		}
		// Drops trapped pieces that already have a friendly neighbour able to eat lastMoved; the
		// index steps back after each removal so no element is skipped.
		for (int i = 0; i < noWayChesses.size(); ++i) {
			if (this.blockersBetween((ChessPiece) noWayChesses.get(i),
					this.lastMoved).size() <= 0)
				continue;
			noWayChesses.remove(i);
			--i;
		}
		// For each remaining trapped piece that some revealed neighbour can eat, it tries to
		// strike first: a cannon picks from its jump targets, any other piece from adjacent pieces
		// it can eat, and the first after EatValue sorting becomes the capture.
		for (int i = 0; i < noWayChesses.size(); ++i) {
			ChessPiece noWayChess = (ChessPiece) noWayChesses.get(i);
			if (!this.canEatAny(noWayChess))
				continue;
			TurnState eatMove = null;
			ArrayList killList = null;
			if (noWayChess.getType() == PieceType.Cannon) {
				killList = this.cannonTargets(noWayChess);
			} else {
				killList = this.sortedCaptures(noWayChess);
			}
			if (killList.size() <= 0)
				continue;
			eatMove = new TurnState(this);
			eatMove.action = ActionType.EatChess;
			eatMove.result = GameStatus.Finish;
			eatMove.selected = noWayChess;
			eatMove.target = (ChessPiece) killList.get(0);
			oneKillList.add(eatMove);
		}
		// bestMove keeps the capture with the highest target rank.
		if (oneKillList.size() > 0) {
			Log.d("Chess_AI", "nowayChess best eat");
			move = ChessEngine.bestMove(oneKillList);
		} else {
			oneKillList.clear();
			// Safe captures: keep only those whose target is a cannon or general, or where the
			// attacker would be safe standing on the target's square, then take the first after
			// ScoreComparator sorting.
			ArrayList eatList = this.captureCandidates(friendColor, true);
			for (int i = 0; i < eatList.size(); ++i) {
				if (((CaptureRecord) eatList.get(i)).target.getType() == PieceType.Cannon
						|| ((CaptureRecord) eatList.get(i)).target.getType() == PieceType.General
						|| this.isSafeAt(((CaptureRecord) eatList.get(i)).attacker,
								((CaptureRecord) eatList.get(i)).target.column,
								((CaptureRecord) eatList.get(i)).target.row))
					continue;
				eatList.remove(i);
				--i;
			}
			if (eatList.size() != 0) {
				Collections.sort(eatList, new ScoreComparator());
				CaptureRecord eat = (CaptureRecord) eatList.get(0);
				TurnState eatMove = new TurnState(this);
				eatMove.action = ActionType.EatChess;
				eatMove.result = GameStatus.Finish;
				eatMove.selected = eat.attacker;
				eatMove.target = eat.target;
				oneKillList.add(eatMove);
			}
			// Each own cannon adds its first EatValue-ranked safe target; the cannons list is used
			// again further down for the reveal near a cannon.
			ArrayList cannons = this.findCannons(friendColor);
			if (cannons.size() != 0) {
				for (int i = 0; i < cannons.size(); ++i) {
					ArrayList killList = this.safeTargets((ChessPiece) cannons.get(i));
					if (killList.size() != 0) {
						Collections.sort(killList, new UnitComparator(SortKey.EatValue));
						ChessPiece target = (ChessPiece) killList.get(0);
						TurnState eatMove = new TurnState(this);
						eatMove.action = ActionType.EatChess;
						eatMove.result = GameStatus.Finish;
						eatMove.selected = (ChessPiece) cannons.get(i);
						eatMove.target = target;
						oneKillList.add(eatMove);
					}
				}
			}
			// When the opponent moved last, keep own revealed pieces beside it that it can eat and
			// that no friend guards, then offer to move each onto an empty neighbour square that
			// has at least two open sides and passes isSafeSquare.
			if (this.lastMoved.getSide() != friendColor) {
				ArrayList lastMovedNeighbors = this.revealedNeighbors(this.lastMoved.column,
						this.lastMoved.row);
				for (int i = 0; i < lastMovedNeighbors.size(); ++i) {
					if (((ChessPiece) lastMovedNeighbors.get(i)).getSide() != friendColor) {
						lastMovedNeighbors.remove(i);
						--i;
						continue;
					}
					if (!this.lastMoved.canEat((ChessPiece) lastMovedNeighbors.get(i))) {
						lastMovedNeighbors.remove(i);
						--i;
						continue;
					}
					if (this.blockersBetween((ChessPiece) lastMovedNeighbors.get(i),
							this.lastMoved).size() <= 0)
						continue;
					lastMovedNeighbors.remove(i);
					--i;
				}
				Collections.sort(lastMovedNeighbors, new UnitComparator(
						SortKey.EatValue));
				for (int i = 0; i < lastMovedNeighbors.size(); ++i) {
					ChessPiece protector = (ChessPiece) lastMovedNeighbors.get(i);
					ArrayList protectPositions = this.emptyNeighbors(protector.column, protector.row);
					for (int j = 0; j < protectPositions.size(); ++j) {
						if (this.countOpenNeighbors(((Position) protectPositions.get(j)).column, ((Position) protectPositions
								.get(j)).row) < 2
								|| !this.isSafeSquare(protector, ((Position) protectPositions.get(j)).column, ((Position) protectPositions
										.get(j)).row))
							continue;
						TurnState move2 = new TurnState(this);
						move2.action = ActionType.MoveChess;
						move2.result = GameStatus.Finish;
						move2.selected = protector;
						move2.cell = (Position) protectPositions.get(j);
						oneKillList.add(move2);
					}
				}
			}
			// Same filter again, but here each threatened piece gets one move to a random square
			// among its safe empty neighbours, without the open-sides test, so a piece can be
			// offered by both blocks.
			if (this.lastMoved.getSide() != friendColor) {
				ArrayList lastMovedNeighbors = this.revealedNeighbors(this.lastMoved.column,
						this.lastMoved.row);
				for (int i = 0; i < lastMovedNeighbors.size(); ++i) {
					if (((ChessPiece) lastMovedNeighbors.get(i)).getSide() != friendColor) {
						lastMovedNeighbors.remove(i);
						--i;
						continue;
					}
					if (!this.lastMoved.canEat((ChessPiece) lastMovedNeighbors.get(i))) {
						lastMovedNeighbors.remove(i);
						--i;
						continue;
					}
					if (this.blockersBetween((ChessPiece) lastMovedNeighbors.get(i),
							this.lastMoved).size() <= 0)
						continue;
					lastMovedNeighbors.remove(i);
					--i;
				}
				Collections.sort(lastMovedNeighbors, new UnitComparator(
						SortKey.EatValue));
				for (int i = 0; i < lastMovedNeighbors.size(); ++i) {
					ChessPiece piece = (ChessPiece) lastMovedNeighbors.get(i);
					ArrayList protectPositions = this.emptyNeighbors(piece.column, piece.row);
					for (int j = 0; j < protectPositions.size(); ++j) {
						if (this.isSafeSquare(piece,
								((Position) protectPositions.get(j)).column,
								((Position) protectPositions.get(j)).row))
							continue;
						protectPositions.remove(j);
						--j;
					}
					if (protectPositions.size() <= 0)
						continue;
					Position target = (Position) protectPositions
							.get(this.random.nextInt(protectPositions.size()));
					TurnState move2 = new TurnState(this);
					move2.action = ActionType.MoveChess;
					move2.result = GameStatus.Finish;
					move2.selected = piece;
					move2.cell = target;
					oneKillList.add(move2);
				}
			}
			// bestMove weighs captures by target rank and escapes by the mover's rank.
			if (oneKillList.size() > 0) {
				Log.d("Chess_AI", "return best eat");
				move = ChessEngine.bestMove(oneKillList);
			} else {
				// If the last mover is a cannon with safe targets and the first by Level is a
				// general, advisor or elephant, that target steps out of the cannon's line.
				if (this.lastMoved != null
						&& this.lastMoved.getType() == PieceType.Cannon) {
					ArrayList killList = this.safeTargets(this.lastMoved);
					if (killList.size() != 0) {
						Collections.sort(killList, new UnitComparator(
								SortKey.Level));
						ChessPiece target = (ChessPiece) killList.get(0);
						if (target.getType() == PieceType.General
								|| target.getType() == PieceType.Advisor
								|| target.getType() == PieceType.Elephant) {
							// Sharing the row means a vertical step leaves the line; Top is tried
							// before Down, and if neither is empty the turn falls through to the
							// next heuristic.
							if (target.row == this.lastMoved.row) {
								Position safeCell = null;
								if (this.isEmptyNeighbor(Direction.Top, target.column,
										target.row)) {
									safeCell = this.neighborPosition(target,
											Direction.Top);
								} else if (this.isEmptyNeighbor(Direction.Down,
										target.column, target.row)) {
									safeCell = this.neighborPosition(target,
											Direction.Down);
								}
								if (safeCell != null) {
									Log.d("Chess_AI",
											"avoid cannon move");
									move = new TurnState(this);
									move.action = ActionType.MoveChess;
									move.result = GameStatus.Finish;
									move.selected = target;
									move.cell = safeCell;
									if (move.action == ActionType.OpenChess) {
										move.selected.reveal();
									} else if (move.action == ActionType.MoveChess) {
										move.selected.moveTo(
												move.cell.column, move.cell.row);
									} else if (move.action == ActionType.EatChess) {
										move.selected.capture(move.target);
									} else if (move.action == ActionType.GiveUp) {
										this.game.finished = true;
										this.game.notifyGameOver(ChessEngine
												.oppositeColor(this.currentTurn));
										return;
									}
									this.lastMoved = move.selected;
									if (!this.firstMoveDone) {
										this.setFirstColor(this.lastMoved);
									}
									this.nextTurn();
									this.busy = false;
									return;
								}
							} else {
								Position safeCell = null;
								if (this.isEmptyNeighbor(Direction.Left, target.column,
										target.row)) {
									safeCell = this.neighborPosition(target,
											Direction.Left);
								} else if (this.isEmptyNeighbor(Direction.Right,
										target.column, target.row)) {
									safeCell = this.neighborPosition(target,
											Direction.Right);
								}
								if (safeCell != null) {
									Log.d("Chess_AI",
											"avoid cannon move");
									move = new TurnState(this);
									move.action = ActionType.MoveChess;
									move.result = GameStatus.Finish;
									move.selected = target;
									move.cell = safeCell;
									if (move.action == ActionType.OpenChess) {
										move.selected.reveal();
									} else if (move.action == ActionType.MoveChess) {
										move.selected.moveTo(
												move.cell.column, move.cell.row);
									} else if (move.action == ActionType.EatChess) {
										move.selected.capture(move.target);
									} else if (move.action == ActionType.GiveUp) {
										this.game.finished = true;
										this.game.notifyGameOver(ChessEngine
												.oppositeColor(this.currentTurn));
										return;
									}
									this.lastMoved = move.selected;
									if (!this.firstMoveDone) {
										this.setFirstColor(this.lastMoved);
									}
									this.nextTurn();
									this.busy = false;
									return;
								}
							}
						}
					}
				}
				// Near chase: for each revealed enemy with at least three open sides, collect
				// pieces on the eight squares at Manhattan distance two that can eat it; with two
				// or more of them, the first by Level steps toward it as chaseStep decides.
				for (int i = 0; i < this.pieces.size(); ++i) {
					ChessPiece piece = (ChessPiece) this.pieces.get(i);
					if (piece == null
							|| !piece.isRevealed()
							|| piece.getSide() == friendColor
							|| this.countOpenNeighbors(piece.column, piece.row) < 3)
						continue;
					int x = piece.column;
					int y = piece.row;
					ArrayList adjacentCannons = new ArrayList();
					this.addAttacker(adjacentCannons, piece, x, y - 2);
					this.addAttacker(adjacentCannons, piece, x + 1, y - 1);
					this.addAttacker(adjacentCannons, piece, x + 2, y);
					this.addAttacker(adjacentCannons, piece, x + 1, y + 1);
					this.addAttacker(adjacentCannons, piece, x, y + 2);
					this.addAttacker(adjacentCannons, piece, x - 1, y + 1);
					this.addAttacker(adjacentCannons, piece, x - 2, y);
					this.addAttacker(adjacentCannons, piece, x - 1, y - 1);
					if (adjacentCannons.size() < 2) {
						continue;
					}
					Collections.sort(adjacentCannons, new UnitComparator(
							SortKey.Level));
					ChessPiece attacker = (ChessPiece) adjacentCannons.get(0);
					Position target = this.chaseStep(attacker, piece,
							adjacentCannons);
					// The step must land on an empty square where the attacker is safe, and
					// chaseRecord must allow this piece to chase on this move count.
					if (this.pieceAt(target.column, target.row) != null
							|| !this.isSafeAt(attacker, target.column, target.row)
							|| !this.chaseRecord.canFollowAttack(
									this.moveCount, attacker)) {
						continue;
					}
					if (attacker.column == target.column && attacker.row == target.row) {
						Log.e("Chess_AI", "limit chase - big bug!");
					}
					// Below Normal difficulty the near chase is never played and the loop moves on
					// to the next enemy.
					if (this.level.ordinal() >= Difficulty.Normal.ordinal()) {
						Log.d("Chess_AI", "limit chase");
						// Recording the chase before moving lets canFollowAttack limit later
						// chases by the same piece.
						this.chaseRecord.recordAttack(this.moveCount, attacker);
						move = new TurnState(this);
						move.action = ActionType.MoveChess;
						move.result = GameStatus.Finish;
						move.selected = attacker;
						move.cell = target;
						if (move.action == ActionType.OpenChess) {
							move.selected.reveal();
						} else if (move.action == ActionType.MoveChess) {
							move.selected.moveTo(move.cell.column, move.cell.row);
						} else if (move.action == ActionType.EatChess) {
							move.selected.capture(move.target);
						} else if (move.action == ActionType.GiveUp) {
							this.game.finished = true;
							this.game.notifyGameOver(ChessEngine
									.oppositeColor(this.currentTurn));
							return;
						}
						this.lastMoved = move.selected;
						if (!this.firstMoveDone) {
							this.setFirstColor(this.lastMoved);
						}
						this.nextTurn();
						this.busy = false;
						return;
					}
				}
				// Far chase from findChaseMove; at lower levels nextInt(100) < 40 plays it on 40
				// of 100 draws, otherwise the turn falls through to the reveals.
				AttackPlan atkPlan = this.findChaseMove();
				if (atkPlan != null) {
					if (atkPlan.attacker.column == atkPlan.cell.column && atkPlan.attacker.row == atkPlan.cell.row) {
						Log.e("Chess_AI", "far chase - big bug!");
					}
					int difficultLevelCut = this.random.nextInt(100);
					if (this.level.ordinal() >= Difficulty.Normal.ordinal() || difficultLevelCut < 40) {
						Log.d("Chess_AI", "far chase");
						this.chaseRecord.recordAttack(this.moveCount,
								atkPlan.attacker);
						move = new TurnState(this);
						move.action = ActionType.MoveChess;
						move.result = GameStatus.Finish;
						move.selected = atkPlan.attacker;
						move.cell = atkPlan.cell;
						if (move.action == ActionType.OpenChess) {
							move.selected.reveal();
						} else if (move.action == ActionType.MoveChess) {
							move.selected.moveTo(move.cell.column, move.cell.row);
						} else if (move.action == ActionType.EatChess) {
							move.selected.capture(move.target);
						} else if (move.action == ActionType.GiveUp) {
							this.game.finished = true;
							this.game.notifyGameOver(ChessEngine
									.oppositeColor(this.currentTurn));
							return;
						}
						this.lastMoved = move.selected;
						if (!this.firstMoveDone) {
							this.setFirstColor(this.lastMoved);
						}
						this.nextTurn();
						this.busy = false;
						return;
					}
				}
				// Reveals a random hidden piece on a jump square of the first own cannon found.
				if (cannons.size() != 0) {
					ArrayList cannonTargets = this.adjacentPieces((ChessPiece) cannons.get(0), false);
					if (cannonTargets.size() != 0) {
						ChessPiece piece = (ChessPiece) cannonTargets
								.get(this.random.nextInt(cannonTargets.size()));
						Log.d("Chess_AI", "cannon open chess");
						move = new TurnState(this);
						move.action = ActionType.OpenChess;
						move.result = GameStatus.Finish;
						move.selected = piece;
						if (move.action == ActionType.OpenChess) {
							move.selected.reveal();
						} else if (move.action == ActionType.MoveChess) {
							move.selected.moveTo(move.cell.column, move.cell.row);
						} else if (move.action == ActionType.EatChess) {
							move.selected.capture(move.target);
						} else if (move.action == ActionType.GiveUp) {
							this.game.finished = true;
							this.game.notifyGameOver(ChessEngine
									.oppositeColor(this.currentTurn));
							return;
						}
						this.lastMoved = move.selected;
						if (!this.firstMoveDone) {
							this.setFirstColor(this.lastMoved);
						}
						this.nextTurn();
						this.busy = false;
						return;
					}
				}
				// Finds the first own revealed non-general piece in slot order whose type ordinal
				// is at least Elephant's, and reveals a random hidden piece beside it.
				ChessPiece highLevelPiece = this
						.findStrongerPiece(friendColor, PieceType.Elephant);
				ArrayList highLevelNeighbors;
				if (highLevelPiece != null
						&& (highLevelNeighbors = this.hiddenNeighbors(highLevelPiece)).size() != 0) {
					ChessPiece piece = (ChessPiece) highLevelNeighbors
							.get(this.random.nextInt(highLevelNeighbors.size()));
					Log.d("Chess_AI", "heigh level open chess");
					move = new TurnState(this);
					move.action = ActionType.OpenChess;
					move.result = GameStatus.Finish;
					move.selected = piece;
					if (move.action == ActionType.OpenChess) {
						move.selected.reveal();
					} else if (move.action == ActionType.MoveChess) {
						move.selected.moveTo(move.cell.column, move.cell.row);
					} else if (move.action == ActionType.EatChess) {
						move.selected.capture(move.target);
					} else if (move.action == ActionType.GiveUp) {
						this.game.finished = true;
						this.game.notifyGameOver(ChessEngine
								.oppositeColor(this.currentTurn));
						return;
					}
					this.lastMoved = move.selected;
					if (!this.firstMoveDone) {
						this.setFirstColor(this.lastMoved);
					}
					this.nextTurn();
					this.busy = false;
					return;
				} else {
					// Reveals beside the first enemy cannon found, skipping hidden pieces that
					// touch a revealed piece of the other side ranked above Horse.
					ChessPiece enemyCannon = this.findCannon(opponentColor);
					if (enemyCannon != null) {
						ArrayList enemyCannonNeighbors = this.hiddenNeighbors(enemyCannon);
						this.removeHigherRanks(enemyCannonNeighbors,
								PieceType.Horse);
						if (enemyCannonNeighbors.size() != 0) {
							ChessPiece piece = (ChessPiece) enemyCannonNeighbors
									.get(this.random.nextInt(enemyCannonNeighbors.size()));
							Log.d("Chess_AI", "kill cannon open chess");
							move = new TurnState(this);
							move.action = ActionType.OpenChess;
							move.result = GameStatus.Finish;
							move.selected = piece;
							if (move.action == ActionType.OpenChess) {
								move.selected.reveal();
							} else if (move.action == ActionType.MoveChess) {
								move.selected.moveTo(move.cell.column, move.cell.row);
							} else if (move.action == ActionType.EatChess) {
								move.selected.capture(move.target);
							} else if (move.action == ActionType.GiveUp) {
								this.game.finished = true;
								this.game.notifyGameOver(ChessEngine
										.oppositeColor(this.currentTurn));
								return;
							}
							this.lastMoved = move.selected;
							if (!this.firstMoveDone) {
								this.setFirstColor(this.lastMoved);
							}
							this.nextTurn();
							this.busy = false;
							return;
						}
					}
					// Reveals a hidden piece on a jump square of a strong enemy piece, only once
					// chaseRecord.blackHistory.moveDistance reaches 2, and skips squares next to
					// enemies ranked above Cannon.
					ChessPiece enemyHighLevelPiece = this.findStrongerPiece(opponentColor,
							PieceType.Elephant);
					if (enemyHighLevelPiece != null
							&& this.chaseRecord.blackHistory.moveDistance >= 2) {
						ArrayList enemyHighLevelNeighbors = this.adjacentPieces(
								enemyHighLevelPiece, false);
						this.removeHigherRanks(enemyHighLevelNeighbors,
								PieceType.Cannon);
						if (enemyHighLevelNeighbors.size() != 0) {
							ChessPiece piece = (ChessPiece) enemyHighLevelNeighbors
									.get(this.random.nextInt(enemyHighLevelNeighbors.size()));
							Log.d("Chess_AI", "kill heigh level open chess");
							move = new TurnState(this);
							move.action = ActionType.OpenChess;
							move.result = GameStatus.Finish;
							move.selected = piece;
							if (move.action == ActionType.OpenChess) {
								move.selected.reveal();
							} else if (move.action == ActionType.MoveChess) {
								move.selected.moveTo(move.cell.column, move.cell.row);
							} else if (move.action == ActionType.EatChess) {
								move.selected.capture(move.target);
							} else if (move.action == ActionType.GiveUp) {
								this.game.finished = true;
								this.game.notifyGameOver(ChessEngine
										.oppositeColor(this.currentTurn));
								return;
							}
							this.lastMoved = move.selected;
							if (!this.firstMoveDone) {
								this.setFirstColor(this.lastMoved);
							}
							this.nextTurn();
							this.busy = false;
							return;
						}
					}
					// Reveals a random hidden piece with no revealed enemy general, advisor or
					// elephant beside it; failing that, any hidden piece.
					ChessPiece lowerPiece = this.lowThreatHidden();
					if (lowerPiece != null) {
						Log.d("Chess_AI", "lowThreatChess open chess");
						move = new TurnState(this);
						move.action = ActionType.OpenChess;
						move.result = GameStatus.Finish;
						move.selected = lowerPiece;
						if (move.action == ActionType.OpenChess) {
							move.selected.reveal();
						} else if (move.action == ActionType.MoveChess) {
							move.selected.moveTo(move.cell.column, move.cell.row);
						} else if (move.action == ActionType.EatChess) {
							move.selected.capture(move.target);
						} else if (move.action == ActionType.GiveUp) {
							this.game.finished = true;
							this.game.notifyGameOver(ChessEngine
									.oppositeColor(this.currentTurn));
							return;
						}
						this.lastMoved = move.selected;
						if (!this.firstMoveDone) {
							this.setFirstColor(this.lastMoved);
						}
						this.nextTurn();
						this.busy = false;
						return;
					} else {
						ChessPiece hiddenPiece = this.randomHiddenPiece();
						if (hiddenPiece != null) {
							Log.d("Chess_AI", "random open chess");
							move = new TurnState(this);
							move.action = ActionType.OpenChess;
							move.result = GameStatus.Finish;
							move.selected = hiddenPiece;
							if (move.action == ActionType.OpenChess) {
								move.selected.reveal();
							} else if (move.action == ActionType.MoveChess) {
								move.selected.moveTo(move.cell.column, move.cell.row);
							} else if (move.action == ActionType.EatChess) {
								move.selected.capture(move.target);
							} else if (move.action == ActionType.GiveUp) {
								this.game.finished = true;
								this.game.notifyGameOver(ChessEngine
										.oppositeColor(this.currentTurn));
								return;
							}
							this.lastMoved = move.selected;
							if (!this.firstMoveDone) {
								this.setFirstColor(this.lastMoved);
							}
							this.nextTurn();
							this.busy = false;
							return;
						} else {
							// With nothing left to reveal, gather every step of an own piece into
							// an empty neighbour where isSafeAt holds, and pick one at random.
							ArrayList safeMoveList = new ArrayList();
							ArrayList mobiles = this.mobilePieces(friendColor);
							for (int i = 0; i < mobiles.size(); ++i) {
								ChessPiece piece = (ChessPiece) mobiles.get(i);
								ArrayList directions = this.movableDirections(piece);
								for (int j = 0; j < directions.size(); ++j) {
									Position target = this.neighborPosition(piece, (Direction) directions.get(j));
									if (!this.isSafeAt(piece, target.column, target.row)) continue;
									TurnState safeMove = new TurnState(this);
									safeMove.action = ActionType.MoveChess;
									safeMove.result = GameStatus.Finish;
									safeMove.selected = piece;
									safeMove.cell = target;
									safeMoveList.add(safeMove);
								}
							}
							if (safeMoveList.size() > 0) {
								int pickIndex = this.random.nextInt(safeMoveList.size());
								Log.d("Chess_AI", "safe random move");
								move = (TurnState) safeMoveList.get(pickIndex);
							} else {
								// No safe step: take the first capture by ScoreComparator even if
								// unsafe, since forceSafe false requires only canEat.
								ArrayList candidates = this.captureCandidates(friendColor,
										false);
								Collections.sort(candidates, new ScoreComparator());
								if (candidates.size() > 0) {
									Log.d("Chess_AI", "random eat unsafe");
									move = new TurnState(this);
									move.action = ActionType.EatChess;
									move.result = GameStatus.Finish;
									move.selected = ((CaptureRecord) candidates.get(0)).attacker;
									move.target = ((CaptureRecord) candidates.get(0)).target;
								} else {
									// No capture either: move a random mobile piece in a random
									// free direction, or give up when no own piece can move.
									ArrayList mobileList = this.mobilePieces(friendColor);
									if (mobileList == null || mobileList.size() == 0) {
										Log.d("Chess_AI", "give up");
										move = new TurnState(this);
										move.action = ActionType.GiveUp;
										move.result = GameStatus.Finish;
									} else {
										ChessPiece piece = (ChessPiece) mobileList
												.get(this.random.nextInt(mobileList.size()));
										ArrayList directions = this.movableDirections(piece);
										Position toCell = this.neighborPosition(piece,
												(Direction) directions.get(this.random.nextInt(directions.size())));
										Log.d("Chess_AI", "random move");
										move = new TurnState(this);
										move.action = ActionType.MoveChess;
										move.result = GameStatus.Finish;
										move.selected = piece;
										move.cell = toCell;
									}
								}
							}
						}
					}
				}
			}
		}
		// Plays the move picked by bestMove or by the last fallbacks; GiveUp ends the game without
		// passing the turn.
		if (move.action == ActionType.OpenChess) {
			move.selected.reveal();
		} else if (move.action == ActionType.MoveChess) {
			move.selected.moveTo(move.cell.column, move.cell.row);
		} else if (move.action == ActionType.EatChess) {
			move.selected.capture(move.target);
		} else if (move.action == ActionType.GiveUp) {
			this.game.finished = true;
			this.game.notifyGameOver(ChessEngine.oppositeColor(this.currentTurn));
			return;
		}
		this.lastMoved = move.selected;
		if (!this.firstMoveDone) {
			this.setFirstColor(this.lastMoved);
		}
		this.nextTurn();
		this.busy = false;
	}

	/**
	 * The side of the first revealed piece becomes the first colour and currentTurn; each caller
	 * then calls nextTurn, so the turn passes to the other colour. Example: a red first reveal
	 * sets currentTurn to Red, and nextTurn flips it to Black.
	 */
	private void setFirstColor(ChessPiece piece) {
		this.firstColor = piece.getSide();
		this.currentTurn = piece.getSide();
		if (this.firstColor == Side.Black) {
			this.secondColor = Side.Red;
		} else {
			this.secondColor = Side.Black;
		}
		this.firstMoveDone = true;
		this.game.listener.onFirstSideChosen(this.firstColor);
	}

	/**
	 * Counts the move and, once no hidden piece is left and one side has no pieces, ends the game;
	 * otherwise it flips currentTurn and tells the listener. The win check returns early, so
	 * onTurnChanged is not sent for the final move.
	 */
	private void nextTurn() {
		++this.moveCount;
		if (this.hiddenCount <= 0) {
			// Red has no pieces left, so Black wins: both branches report Side.Black, reached
			// through firstColor or secondColor.
			if (this.redCount <= 0) {
				this.game.finished = true;
				if (this.firstColor == Side.Black) {
					this.game.notifyGameOver(this.firstColor);
				} else {
					this.game.notifyGameOver(this.secondColor);
				}
				return;
			}
			if (this.blackCount <= 0) {
				this.game.finished = true;
				if (this.firstColor == Side.Red) {
					this.game.notifyGameOver(this.firstColor);
				} else {
					this.game.notifyGameOver(this.secondColor);
				}
				return;
			}
		}
		if (this.currentTurn == Side.Black) {
			this.currentTurn = Side.Red;
		} else {
			this.currentTurn = Side.Black;
		}
		this.game.listener.onTurnChanged();

	}

	/**
	 * Any value other than Black maps to Black.
	 */
	private static Side oppositeColor(Side side) {
		if (side == Side.Black) {
			return Side.Red;
		}
		return Side.Black;
	}

	/**
	 * Puts the piece into the slot of the new square, then empties the slot given by the piece's
	 * column and row fields; those fields must still hold the old square here, or the piece would
	 * be cleared from its new slot.
	 */
	final void placePiece(ChessPiece piece, int x, int y) {
		this.pieces.set(y * columns + x, piece);
		this.removePiece(piece);
	}

	/**
	 * Clears the slot for the piece's current square; column 3, row 2 clears slot 19.
	 */
	final void removePiece(ChessPiece piece) {
		int index = piece.column + piece.row * columns;
		this.pieces.set(index, null);
	}

	/**
	 * Handles a tap on square (x, y), ignoring off-board taps, demo mode, finished games and taps
	 * during a move. Otherwise it moves the selected piece to an adjacent empty square, reveals a
	 * hidden piece, selects or deselects an own piece, or captures an enemy. Each path that does
	 * not end the turn clears busy again.
	 */
	public final void onCellClick(int x, int y) {
		if (x < 0 || x >= columns || y < 0 || y >= rows) {
			return;
		}
		if (this.game.mode == GameMode.CumputerDemo) {
			return;
		}
		if (this.game.finished) {
			return;
		}
		if (this.busy) {
			return;
		}
		// busy is held from here; restartTurn clears it in two-player mode, while in one-player
		// mode it stays set until the computer has played.
		this.busy = true;
		ChessPiece piece = this.game.board.pieceAt(x, y);
		if (piece == null) {
			// Only an orthogonally adjacent empty square is a legal step; any other empty tap
			// falls through and only clears busy.
			if (this.selected != null && this.isAdjacent(this.selected, x, y)) {
				this.selected.moveTo(x, y);
				this.lastMoved = this.selected;
				this.restartTurn();
				return;
			}
		} else if (!piece.isRevealed()) {
			// The first reveal of the game decides the colours.
			if (!this.firstMoveDone) {
				this.setFirstColor(piece);
			}
			piece.reveal();
			this.lastMoved = piece;
			this.restartTurn();
			return;
		} else {
			if (piece.getSide() == this.currentTurn) {
				// Tapping the already selected piece deselects it.
				if (this.selected == piece) {
					this.selected = null;
					this.boardView.onUnselected();
					this.lastMoved = null;
					this.busy = false;
					return;
				}
				this.selected = piece;
				this.boardView.onSelected(this.selected.column, this.selected.row);
				this.lastMoved = piece;
				this.busy = false;
				return;
			}
			// A capture needs a selected piece of the other side and isMoveLegal with forCapture
			// true: exactly one screen for a cannon, otherwise an adjacent target that canEat
			// accepts.
			if (this.selected != null && this.selected.getSide() != piece.getSide()
					&& this.isMoveLegal(this.selected, piece, true)) {
				this.selected.capture(piece);
				this.lastMoved = this.selected;
				this.restartTurn();
				return;
			}
		}
		this.busy = false;
	}

	/**
	 * Rebuilds the graph links of the four squares around the piece, which drops the inward edges
	 * that linkCells or findPath added; refreshCell skips off-board squares.
	 */
	private void updateCellsFrom(ChessPiece piece) {
		int oldX = piece.column;
		int oldY = piece.row;
		this.refreshCell(oldX, oldY + 1);
		this.refreshCell(oldX, oldY - 1);
		this.refreshCell(oldX - 1, oldY);
		this.refreshCell(oldX + 1, oldY);
	}

	/**
	 * A cannon is legal only with exactly one piece between it and the target; countBetween
	 * returns 0 off a shared line, so diagonal targets fail. Other pieces need adjacency only when
	 * forCapture is true, and canEat then decides.
	 */
	private boolean isMoveLegal(ChessPiece from, ChessPiece to, boolean forCapture) {
		boolean isLegal = true;
		if (from.getType() == PieceType.Cannon) {
			if (this.countBetween(from.column, from.row, to.column, to.row) != 1) {
				isLegal = false;
			}
		} else if (forCapture && !ChessEngine.isAdjacent(from, to.column, to.row)) {
			isLegal = false;
		} else if (!from.canEat(to)) {
			isLegal = false;
		}
		return isLegal;
	}

	/**
	 * True only for the four orthogonal neighbours: (3,1) is adjacent to (3,2) and (2,1), but not
	 * to (4,2) or to itself.
	 */
	private static boolean isAdjacent(ChessPiece piece, int x, int y) {
		boolean isAdjacent = true;
		if (x == piece.column) {
			if (y != piece.row + 1 && y != piece.row - 1) {
				isAdjacent = false;
			}
		} else if (y == piece.row) {
			if (x != piece.column + 1 && x != piece.column - 1) {
				isAdjacent = false;
			}
		} else {
			isAdjacent = false;
		}
		return isAdjacent;
	}

	/**
	 * Returns the square one step in dir; any direction other than Top, Down or Left is treated as
	 * Right. The result is not checked against the board edges, so callers pass only directions
	 * already found free.
	 */
	private Position neighborPosition(ChessPiece piece, Direction dir) {
		int x = piece.column;
		int y = piece.row;
		if (dir == Direction.Top) {
			--y;
		} else if (dir == Direction.Down) {
			++y;
		} else if (dir == Direction.Left) {
			--x;
		} else {
			++x;
		}
		return new Position(this, x, y);
	}

	/**
	 * Linear search; an off-board pair has no node and yields null, which the link helpers use to
	 * skip edges.
	 */
	private GridNode cellAt(int x, int y) {
		for (int i = 0; i < this.cells.size(); ++i) {
			GridNode cell = (GridNode) this.cells.get(i);
			if (cell.x != x || cell.y != y) continue;
			return cell;
		}
		return null;
	}

	/**
	 * Searches a path to a diagonally placed target that must enter it from the side named by dir.
	 * The attacker's square gets links to its empty neighbours, and only the square on that side
	 * of the target, if empty, gets an edge into it. The attacker's links are then cleared and the
	 * target's surroundings rebuilt, so the next pair starts again from links between empty
	 * squares.
	 */
	private List findPath(ChessPiece from, ChessPiece to, Direction dir) {
		this.refreshCellsAround(from);
		int x = to.column;
		int y = to.row;
		GridNode targetNode = this.cellAt(x, y);
		ArrayList cellNeighbors = this.neighborPieces(x, y);
		if (dir == Direction.Top) {
			--y;
			GridNode cell = this.cellAt(x, y);
			// cellNeighbors follows the neighborPieces order Top, Down, Left, Right, so index 0
			// tests the square above the target.
			if (cellNeighbors.get(0) == null && cell != null) {
				cell.neighbors.add(targetNode);
			}
		} else if (dir == Direction.Down) {
			++y;
			GridNode cell = this.cellAt(x, y);
			if (cellNeighbors.get(1) == null && cell != null) {
				cell.neighbors.add(targetNode);
			}
		} else if (dir == Direction.Left) {
			--x;
			GridNode cell = this.cellAt(x, y);
			if (cellNeighbors.get(2) == null && cell != null) {
				cell.neighbors.add(targetNode);
			}
		} else {
			++x;
			GridNode cell = this.cellAt(x, y);
			if (cellNeighbors.get(3) == null && cell != null) {
				cell.neighbors.add(targetNode);
			}
		}
		GridNode fromNode = this.cellAt(from.column, from.row);
		targetNode = this.cellAt(to.column, to.row);
		// The result goes straight back from PathFinder; findChaseMove skips null results and
		// takes element 0 as the square to step to.
		List res = this.pathFinder.findPath(fromNode, targetNode);
		this.clearCell(from);
		this.updateCellsFrom(to);
		return res;
	}

	/**
	 * Always returns four entries in the order Top, Down, Left, Right, with null for an empty or
	 * off-board square; callers index into it by that position.
	 */
	private ArrayList neighborPieces(int x, int y) {
		ArrayList near = new ArrayList();
		near.add(this.pieceInDirection(Direction.Top, x, y));
		near.add(this.pieceInDirection(Direction.Down, x, y));
		near.add(this.pieceInDirection(Direction.Left, x, y));
		near.add(this.pieceInDirection(Direction.Right, x, y));
		return near;
	}

	/**
	 * The limits 3 and 7 equal rows - 1 and columns - 1, so a step off the board returns null.
	 */
	private ChessPiece pieceInDirection(Direction dir, int x, int y) {
		if (dir == Direction.Top) {
			if (y <= 0) {
				return null;
			}
			--y;
		} else if (dir == Direction.Down) {
			if (y >= 3) {
				return null;
			}
			++y;
		} else if (dir == Direction.Left) {
			if (x <= 0) {
				return null;
			}
			--x;
		} else {
			if (x >= 7) {
				return null;
			}
			++x;
		}
		return this.pieceAt(x, y);
	}

	/**
	 * Returns the second occupied square along dir from the piece, the cannon jump square, rather
	 * than the adjacent piece.
	 */
	private ChessPiece neighborPiece(Direction dir, ChessPiece piece) {
		return this.findCannonTarget(piece.column, piece.row, dir);
	}

	/**
	 * Resets the node's links: an empty square links to each empty orthogonal neighbour and an
	 * occupied one is left with none, so paths run only through empty squares. Off-board
	 * coordinates are ignored.
	 */
	private void refreshCell(int x, int y) {
		if (x < 0 || x >= columns || y < 0 || y >= rows) {
			return;
		}
		GridNode cell = this.cellAt(x, y);
		cell.neighbors.clear();
		GridNode topCell = this.cellAt(x, y - 1);
		GridNode downCell = this.cellAt(x, y + 1);
		GridNode leftCell = this.cellAt(x - 1, y);
		GridNode rightCell = this.cellAt(x + 1, y);
		ChessPiece centerPiece = this.pieceAt(x, y);
		ArrayList near = this.neighborPieces(x, y);
		if (centerPiece == null) { // empty cell, add connections
			if (near.get(0) == null && topCell != null) {
				cell.neighbors.add(topCell);
			}
			if (near.get(1) == null && downCell != null) {
				cell.neighbors.add(downCell);
			}
			if (near.get(2) == null && leftCell != null) {
				cell.neighbors.add(leftCell);
			}
			if (near.get(3) == null && rightCell != null) {
				cell.neighbors.add(rightCell);
			}
		}
	}

	/**
	 * Id 0 marks an empty square in boardGrid, so it returns null without searching; otherwise a
	 * linear search over the non-null slots.
	 */
	private ChessPiece pieceById(int id) {
		if (id == 0) {
			return null;
		}
		for (int i = 0; i < this.pieces.size(); ++i) {
			if (this.pieces.get(i) == null) continue;
			if (((ChessPiece) this.pieces.get(i)).getId() != id) continue;
			return (ChessPiece) this.pieces.get(i);
		}
		return null;
	}

	/**
	 * Rebuilds every node so the graph links only empty squares, the base state that findChaseMove
	 * starts from.
	 */
	private void refreshAllCells() {
		for (int i = 0; i < 32; ++i) {
			int x = i % columns;
			int y = i / columns;
			this.refreshCell(x, y);
		}
	}

	/**
	 * Unlike refreshCell, this links the piece's own occupied square to its empty neighbours so it
	 * can serve as a path start; clearCell undoes it.
	 */
	private void refreshCellsAround(ChessPiece piece) {
		int x = piece.column;
		int y = piece.row;
		GridNode cell = this.cellAt(x, y);
		cell.neighbors.clear();
		GridNode topCell = this.cellAt(x, y - 1);
		GridNode downCell = this.cellAt(x, y + 1);
		GridNode leftCell = this.cellAt(x - 1, y);
		GridNode rightCell = this.cellAt(x + 1, y);
		ArrayList near = this.neighborPieces(x, y);
		if (near.get(0) == null && topCell != null) {
			cell.neighbors.add(topCell);
		}
		if (near.get(1) == null && downCell != null) {
			cell.neighbors.add(downCell);
		}
		if (near.get(2) == null && leftCell != null) {
			cell.neighbors.add(leftCell);
		}
		if (near.get(3) == null && rightCell != null) {
			cell.neighbors.add(rightCell);
		}
	}

	/**
	 * Adds edges from each empty neighbour into the piece's square so a path can end there; the
	 * edges sit on the neighbours' lists, which updateCellsFrom rebuilds afterwards.
	 */
	private void linkCells(ChessPiece piece) {
		int x = piece.column;
		int y = piece.row;
		GridNode cell = this.cellAt(x, y);
		GridNode topCell = this.cellAt(x, y - 1);
		GridNode downCell = this.cellAt(x, y + 1);
		GridNode leftCell = this.cellAt(x - 1, y);
		GridNode rightCell = this.cellAt(x + 1, y);
		ArrayList near = this.neighborPieces(x, y);
		if (near.get(0) == null && topCell != null) {
			topCell.neighbors.add(cell);
		}
		if (near.get(1) == null && downCell != null) {
			downCell.neighbors.add(cell);
		}
		if (near.get(2) == null && leftCell != null) {
			leftCell.neighbors.add(cell);
		}
		if (near.get(3) == null && rightCell != null) {
			rightCell.neighbors.add(cell);
		}
	}

	/**
	 * Drops the outgoing links of the piece's square, returning an occupied start square to its
	 * usual state without links.
	 */
	private void clearCell(ChessPiece piece) {
		int x = piece.column;
		int y = piece.row;
		GridNode cell = this.cellAt(x, y);
		cell.neighbors.clear();
	}

	/**
	 * Counts occupied squares strictly between the two ends on a shared column or row; ends that
	 * share neither give 0. Example: (0,1) and (4,1) check columns 1 to 3, so a single piece at
	 * (2,1) gives 1, a legal cannon screen.
	 */
	private int countBetween(int x1, int y1, int x2, int y2) {
		int count = 0;
		if (x1 == x2) {
			int minY = Math.min(y1, y2);
			int maxY = Math.max(y1, y2);
			for (int y = minY + 1; y < maxY; ++y) {
				ChessPiece piece = this.pieceAt(x1, y);
				if (piece == null) continue;
				++count;
			}
		} else if (y1 == y2) {
			int minX = Math.min(x1, x2);
			int maxX = Math.max(x1, x2);
			for (int x = minX + 1; x < maxX; ++x) {
				ChessPiece piece = this.pieceAt(x, y1);
				if (piece == null) continue;
				++count;
			}
		}
		return count;
	}

	/**
	 * Returns up to four face-up orthogonal neighbours of either side, in Top, Down, Left, Right
	 * order.
	 */
	private ArrayList revealedNeighbors(int x, int y) {
		ArrayList near = new ArrayList();
		ChessPiece piece = this.pieceInDirection(Direction.Top, x, y);
		if (piece != null && piece.isRevealed()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Down, x, y);
		if (piece != null && piece.isRevealed()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Left, x, y);
		if (piece != null && piece.isRevealed()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Right, x, y);
		if (piece != null && piece.isRevealed()) {
			near.add(piece);
		}
		return near;
	}

	// Walks from (x, y) in the given direction and returns the second piece met, i.e. the one a cannon could jump to.
	private ChessPiece findCannonTarget(int x, int y, Direction dir) {
		int count = 0;
		int[][] board = this.boardGrid();
		int range = rows;
		if (dir == Direction.Top || dir == Direction.Down) {
			range = rows;
		} else {
			range = columns;
		}
		// next is -1 for Top and Left and +1 for Down and Right, and leaving the board returns
		// null; hidden pieces count as screens and targets because boardGrid holds them. Example:
		// from (0,0) going Right with pieces at columns 2 and 5, column 2 is the screen and the
		// piece at column 5 is returned.
		int next = -1;
		if (dir == Direction.Down || dir == Direction.Right) {
			next = 1;
		}
		for (int i = 0; i < range; ++i) {
			if (dir == Direction.Top || dir == Direction.Down) {
				y += next;
			} else {
				x += next;
			}
			if (x < 0 || x >= columns) {
				return null;
			}
			if (y < 0 || y >= rows) {
				return null;
			}
			if (board[x][y] != 0) {
				++count;
			}
			if (count != 2) continue;
			return this.pieceById(board[x][y]);
		}
		return null;
	}

	/**
	 * Returns the first match in slot order, not the strongest; generals are excluded, and a type
	 * counts when its ordinal is at least rank's.
	 */
	private ChessPiece findStrongerPiece(Side side, PieceType rank) {
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || !piece.isRevealed() || piece.getSide() != side
					|| piece.getType() == PieceType.General
					|| piece.getType().ordinal() < rank.ordinal()) continue;
			return piece;
		}
		return null;
	}

	/**
	 * Matches on the piece's own column and row fields rather than on the slot index, so
	 * coordinates off the board find nothing.
	 */
	private ChessPiece pieceAt(int x, int y) {
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || piece.column != x || piece.row != y) continue;
			return piece;
		}
		return null;
	}

	/**
	 * Collects own revealed pieces with at least one empty orthogonal neighbour, column by column;
	 * the else-if chain adds each piece once.
	 */
	private ArrayList mobilePieces(Side side) {
		ArrayList list = new ArrayList();
		int[][] board = this.boardGrid();
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				ChessPiece piece = this.pieceById(board[x][y]);
				if (piece == null || !piece.isRevealed() || piece.getSide() != side) continue;
				if (this.isEmptyNeighbor(Direction.Top, piece.column, piece.row)) {
					list.add(piece);
				} else if (this.isEmptyNeighbor(Direction.Down, piece.column, piece.row)) {
					list.add(piece);
				} else if (this.isEmptyNeighbor(Direction.Left, piece.column, piece.row)) {
					list.add(piece);
				} else if (this.isEmptyNeighbor(Direction.Right, piece.column, piece.row)) {
					list.add(piece);
				}
			}
		}
		return list;
	}

	/**
	 * Lists the free directions in Top, Down, Left, Right order; an empty list means the piece
	 * cannot step.
	 */
	private ArrayList movableDirections(ChessPiece piece) {
		ArrayList dirs = new ArrayList();
		if (this.isEmptyNeighbor(Direction.Top, piece.column, piece.row)) {
			dirs.add(Direction.Top);
		}
		if (this.isEmptyNeighbor(Direction.Down, piece.column, piece.row)) {
			dirs.add(Direction.Down);
		}
		if (this.isEmptyNeighbor(Direction.Left, piece.column, piece.row)) {
			dirs.add(Direction.Left);
		}
		if (this.isEmptyNeighbor(Direction.Right, piece.column, piece.row)) {
			dirs.add(Direction.Right);
		}
		return dirs;
	}

	/**
	 * False for off-board squares, so a piece on the edge never sees an outward direction as free.
	 */
	private boolean isEmptyNeighbor(Direction dir, int x, int y) {
		if (dir == Direction.Top) {
			--y;
		} else if (dir == Direction.Down) {
			++y;
		} else if (dir == Direction.Left) {
			--x;
		} else {
			++x;
		}
		if (x < 0 || x >= columns) {
			return false;
		}
		if (y < 0 || y >= rows) {
			return false;
		}
		return this.pieceAt(x, y) == null;
	}

	/**
	 * Returns 0 to 4; a corner square can reach at most 2.
	 */
	private int countOpenNeighbors(int x, int y) {
		int count = 0;
		if (this.isEmptyNeighbor(Direction.Top, x, y)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Down, x, y)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Left, x, y)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Right, x, y)) {
			++count;
		}
		return count;
	}

	// Compares the strongest enemy next to (x, y) with the piece itself and its strongest friendly neighbour.
	private boolean isSafeSquare(ChessPiece piece, int x, int y) {
		int k;
		ChessPiece strongestEnemy = null;
		boolean isSafe = false;
		ArrayList near = this.neighborPieces(x, y);
		// The piece itself is taken out first: when it steps to an adjacent square its old square
		// is still occupied and would otherwise count as its own friendly neighbour.
		for (k = 0; k < near.size(); ++k) {
			if (near.get(k) == null || near.get(k) != piece) continue;
			near.remove(k);
			break;
		}
		ChessPiece strongestFriend = null;
		for (k = 0; k < near.size(); ++k) {
			ChessPiece neighbor = (ChessPiece) near.get(k);
			if (neighbor != null && neighbor.isRevealed()
					&& neighbor.getSide() == piece.getSide()) {
				if (strongestFriend == null) {
					strongestFriend = neighbor;
					continue;
				}
				if (neighbor.getType().ordinal() > strongestFriend.getType().ordinal()) {
					strongestFriend = neighbor;
				}
				continue;
			} else if (neighbor == null || !neighbor.isRevealed()
					|| neighbor.getSide() == piece.getSide()) continue;
			if (strongestEnemy != null
					&& neighbor.getType().ordinal() <= strongestEnemy.getType()
							.ordinal()) continue;
			strongestEnemy = neighbor;
		}
		// Safe when no revealed enemy touches the square, when the piece's type ordinal is
		// strictly above the strongest enemy's, or when a friendly neighbour's ordinal is at least
		// as high. Example by ordinal: piece 2 and enemy 4 with friend 4 is safe, with friend 3 it
		// is not. Unlike isSafeAt, this compares ordinals only and ignores cannon lines.
		if (strongestEnemy == null) {
			isSafe = true;
		} else if (piece.getType().ordinal() > strongestEnemy.getType().ordinal()) {
			isSafe = true;
		} else if (strongestFriend != null
				&& strongestFriend.getType().ordinal() >= strongestEnemy.getType().ordinal()) {
			isSafe = true;
		}
		return isSafe;
	}

	/**
	 * Adds the revealed piece on (x, y), if any, when its canEat accepts the given piece;
	 * off-board coordinates find nothing.
	 */
	private void addAttacker(ArrayList list, ChessPiece piece, int x, int y) {
		ChessPiece attacker = this.pieceAt(x, y);
		if (attacker == null || !attacker.isRevealed() || !attacker.canEat(piece)) {
			return;
		}
		list.add(attacker);
	}

	/**
	 * True when any revealed neighbour not of side is a general, advisor or elephant; null entries
	 * from neighborPieces are skipped.
	 */
	private static boolean hasStrongOpponent(Side side, ArrayList neighbors) {
		boolean hasStrongOpponent = false;
		for (int i = 0; i < neighbors.size(); ++i) {
			ChessPiece neighbor = (ChessPiece) neighbors.get(i);
			if (neighbor == null || !neighbor.isRevealed() || neighbor.getSide() == side
					|| neighbor.getType() != PieceType.General
					&& neighbor.getType() != PieceType.Advisor
					&& neighbor.getType() != PieceType.Elephant) continue;
			hasStrongOpponent = true;
			break;
		}
		return hasStrongOpponent;
	}

	/**
	 * Collects own revealed cannons column by column, so cannons.get(0) in playComputerTurn is the
	 * leftmost one.
	 */
	private ArrayList findCannons(Side side) {
		ArrayList cannons = new ArrayList();
		int[][] board = this.boardGrid();
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				ChessPiece piece = this.pieceById(board[x][y]);
				if (piece == null || !piece.isRevealed() || piece.getSide() != side
						|| piece.getType() != PieceType.Cannon) continue;
				cannons.add(piece);
			}
		}
		return cannons;
	}

	/**
	 * Collects the piece on the cannon jump square in each direction; revealedOnly true keeps
	 * face-up pieces and false keeps only hidden ones, because the test is equality with
	 * isRevealed.
	 */
	private ArrayList adjacentPieces(ChessPiece cannon, boolean revealedOnly) {
		ArrayList list = new ArrayList();
		ChessPiece neighbor = this.neighborPiece(Direction.Top, cannon);
		if (neighbor != null && neighbor.isRevealed() == revealedOnly) {
			list.add(neighbor);
		}
		neighbor = this.neighborPiece(Direction.Down, cannon);
		if (neighbor != null && neighbor.isRevealed() == revealedOnly) {
			list.add(neighbor);
		}
		neighbor = this.neighborPiece(Direction.Left, cannon);
		if (neighbor != null && neighbor.isRevealed() == revealedOnly) {
			list.add(neighbor);
		}
		neighbor = this.neighborPiece(Direction.Right, cannon);
		if (neighbor != null && neighbor.isRevealed() == revealedOnly) {
			list.add(neighbor);
		}
		return list;
	}

	/**
	 * Square (x, y) is unsafe if a revealed enemy beside it can eat mover, or if the second piece
	 * along any line from it is a revealed enemy cannon. The board is read as it stands, so the
	 * mover's current square counts as occupied. Example: checking (3,0) for a mover at (2,0), an
	 * enemy cannon at (0,0) attacks with the mover itself as screen.
	 */
	private boolean isSafeAt(ChessPiece mover, int x, int y) {
		ArrayList near = new ArrayList();
		ChessPiece piece = this.pieceInDirection(Direction.Top, x, y);
		if (piece != null && piece.isRevealed() && piece.getSide() != mover.getSide()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Down, x, y);
		if (piece != null && piece.isRevealed() && piece.getSide() != mover.getSide()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Left, x, y);
		if (piece != null && piece.isRevealed() && piece.getSide() != mover.getSide()) {
			near.add(piece);
		}
		piece = this.pieceInDirection(Direction.Right, x, y);
		if (piece != null && piece.isRevealed() && piece.getSide() != mover.getSide()) {
			near.add(piece);
		}
		for (int i = 0; i < near.size(); ++i) {
			ChessPiece enemy = (ChessPiece) near.get(i);
			if (!enemy.canEat(mover)) continue;
			return false;
		}
		ChessPiece attacker = this.findCannonTarget(x, y, Direction.Top);
		if (attacker != null && attacker.isRevealed() && attacker.getSide() != mover.getSide()
				&& attacker.getType() == PieceType.Cannon) {
			return false;
		}
		attacker = this.findCannonTarget(x, y, Direction.Down);
		if (attacker != null && attacker.isRevealed() && attacker.getSide() != mover.getSide()
				&& attacker.getType() == PieceType.Cannon) {
			return false;
		}
		attacker = this.findCannonTarget(x, y, Direction.Left);
		if (attacker != null && attacker.isRevealed() && attacker.getSide() != mover.getSide()
				&& attacker.getType() == PieceType.Cannon) {
			return false;
		}
		attacker = this.findCannonTarget(x, y, Direction.Right);
		if (attacker != null && attacker.isRevealed() && attacker.getSide() != mover.getSide()
				&& attacker.getType() == PieceType.Cannon) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the free orthogonal squares in Top, Down, Left, Right order.
	 */
	private ArrayList emptyNeighbors(int x, int y) {
		ArrayList list = new ArrayList();
		if (this.isEmptyNeighbor(Direction.Top, x, y)) {
			list.add(new Position(this, x, y - 1));
		}
		if (this.isEmptyNeighbor(Direction.Down, x, y)) {
			list.add(new Position(this, x, y + 1));
		}
		if (this.isEmptyNeighbor(Direction.Left, x, y)) {
			list.add(new Position(this, x - 1, y));
		}
		if (this.isEmptyNeighbor(Direction.Right, x, y)) {
			list.add(new Position(this, x + 1, y));
		}
		return list;
	}

	/**
	 * Takes the nearest other attacker by Manhattan distance as support; callers pass at least two
	 * distinct attackers, so one is found. A support in the attacker's column sends the attacker
	 * along its row to the defender's column; a support in its row sends it to the defender's row;
	 * otherwise it steps one square toward the defender, rows first. Example: defender (3,1),
	 * attacker (4,0) and support (4,2) share column 4, giving (3,0).
	 */
	private Position chaseStep(ChessPiece attacker, ChessPiece defender, ArrayList attackers) {
		ChessPiece support = null;
		int shortestDist = 1000;
		for (int i = 0; i < attackers.size(); ++i) {
			if (attackers.get(i) == attacker) continue;
			ChessPiece helper = (ChessPiece) attackers.get(i);
			int dist = Math.abs(attacker.column - helper.column) + Math.abs(attacker.row - helper.row);
			if (dist >= shortestDist) continue;
			shortestDist = dist;
			support = (ChessPiece) attackers.get(i);
		}
		int newX = attacker.column;
		int newY = attacker.row;
		if (support.column == attacker.column) {
			newX = defender.column;
		} else if (support.row == attacker.row) {
			newY = defender.row;
		} else if (defender.row > newY) {
			++newY;
		} else if (defender.row < newY) {
			--newY;
		} else if (defender.column > newX) {
			++newX;
		} else {
			--newX;
		}
		return new Position(this, newX, newY);
	}

	/**
	 * Captures score by target rank and win ties, since >= lets a later capture replace an equal
	 * score; moves score by the mover's rank and need a strictly higher score. Example: a capture
	 * of rank 3 followed by a move of rank 3 keeps the capture, while a move of rank 4 replaces
	 * it. Returns null when the list holds no capture or move.
	 */
	private static TurnState bestMove(ArrayList moves) {
		TurnState bestMove = null;
		int bestScore = -1;
		for (int i = 0; i < moves.size(); ++i) {
			if (((TurnState) moves.get(i)).action == ActionType.EatChess) {
				if (((TurnState) moves.get(i)).target.rank >= bestScore) {
					bestScore = ((TurnState) moves.get(i)).target.rank;
					bestMove = (TurnState) moves.get(i);
				}
			} else if (((TurnState) moves.get(i)).action == ActionType.MoveChess) {
				if (((TurnState) moves.get(i)).selected.rank <= bestScore) continue;
				bestScore = ((TurnState) moves.get(i)).selected.rank;
				bestMove = (TurnState) moves.get(i);
			}
		}
		return bestMove;
	}

	/**
	 * Counts 0 to 4 empty orthogonal squares where isSafeAt holds; 0 marks a trapped piece for the
	 * AI.
	 */
	private int safeMoveCount(ChessPiece piece) {
		int x = piece.column;
		int y = piece.row;
		int count = 0;
		if (this.isEmptyNeighbor(Direction.Top, x, y)
				&& this.isSafeAt(piece, x, y - 1)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Down, x, y)
				&& this.isSafeAt(piece, x, y + 1)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Left, x, y)
				&& this.isSafeAt(piece, x - 1, y)) {
			++count;
		}
		if (this.isEmptyNeighbor(Direction.Right, x, y)
				&& this.isSafeAt(piece, x + 1, y)) {
			++count;
		}
		return count;
	}

	/**
	 * Tests whether any revealed neighbour can eat the given piece; the trapped-piece step uses it
	 * as a threat check.
	 */
	private boolean canEatAny(ChessPiece attacker) {
		boolean canIt = false;
		ArrayList neighbors = this.revealedNeighbors(attacker.column, attacker.row);
		for (int i = 0; i < neighbors.size(); ++i) {
			if (!((ChessPiece) neighbors.get(i)).canEat(attacker)) continue;
			canIt = true;
			break;
		}
		return canIt;
	}

	/**
	 * Collects enemy pieces on the cannon's four jump squares; cannons, generals and advisors are
	 * always kept, other types only when none of their friends beside them can eat the cannon.
	 */
	private ArrayList safeTargets(ChessPiece attacker) {
		ArrayList list = new ArrayList();
		ChessPiece defender = this.neighborPiece(Direction.Top, attacker);
		if (defender != null && defender.isRevealed() && defender.getSide() != attacker.getSide()) {
			if (defender.getType() == PieceType.Cannon || defender.getType() == PieceType.General
					|| defender.getType() == PieceType.Advisor) {
				list.add(defender);
			} else if (this.blockersBetween(defender, attacker).size() == 0) {
				list.add(defender);
			}
		}
		defender = this.neighborPiece(Direction.Down, attacker);
		if (defender != null && defender.isRevealed() && defender.getSide() != attacker.getSide()) {
			if (defender.getType() == PieceType.Cannon || defender.getType() == PieceType.General
					|| defender.getType() == PieceType.Advisor) {
				list.add(defender);
			} else if (this.blockersBetween(defender, attacker).size() == 0) {
				list.add(defender);
			}
		}
		defender = this.neighborPiece(Direction.Left, attacker);
		if (defender != null && defender.isRevealed() && defender.getSide() != attacker.getSide()) {
			if (defender.getType() == PieceType.Cannon || defender.getType() == PieceType.General
					|| defender.getType() == PieceType.Advisor) {
				list.add(defender);
			} else if (this.blockersBetween(defender, attacker).size() == 0) {
				list.add(defender);
			}
		}
		defender = this.neighborPiece(Direction.Right, attacker);
		if (defender != null && defender.isRevealed() && defender.getSide() != attacker.getSide()) {
			if (defender.getType() == PieceType.Cannon || defender.getType() == PieceType.General
					|| defender.getType() == PieceType.Advisor) {
				list.add(defender);
			} else if (this.blockersBetween(defender, attacker).size() == 0) {
				list.add(defender);
			}
		}
		return list;
	}

	/**
	 * Keeps revealed jump targets of the other side, best first by EatValue, so the caller takes
	 * element 0.
	 */
	private ArrayList cannonTargets(ChessPiece cannon) {
		ArrayList all = this.adjacentPieces(cannon, true);
		ArrayList list = new ArrayList();
		for (int i = 0; i < all.size(); ++i) {
			ChessPiece piece = (ChessPiece) all.get(i);
			if (piece.getSide() == cannon.getSide()) continue;
			list.add(piece);
		}
		Collections.sort(list, new UnitComparator(SortKey.EatValue));
		return list;
	}

	/**
	 * Keeps adjacent revealed pieces that piece can eat, best first by EatValue.
	 */
	private ArrayList sortedCaptures(ChessPiece piece) {
		ArrayList list = new ArrayList();
		ArrayList neighbors = this.revealedNeighbors(piece.column,
				piece.row);
		for (int i = 0; i < neighbors.size(); ++i) {
			ChessPiece neighbor = (ChessPiece) neighbors.get(i);
			if (!piece.canEat(neighbor)) continue;
			list.add(neighbor);
		}
		Collections.sort(list, new UnitComparator(SortKey.EatValue));
		return list;
	}

	/**
	 * A cannon needs exactly one piece between; side and face are not tested here, since
	 * captureCandidates passes only revealed enemies. Other pieces need adjacency and canEat. The
	 * capture then counts when no friend of the target can answer, when the target is a cannon and
	 * the attacker's ordinal is below 5, or when no guard could take the attacker, judged by
	 * isMoveLegal without the adjacency test.
	 */
	private boolean canCapture(ChessPiece attacker, ChessPiece target) {
		if (attacker.getType() == PieceType.Cannon) {
			if (this.countBetween(attacker.column, attacker.row, target.column, target.row) == 1) {
				return true;
			}
		} else {
			if (!ChessEngine.isAdjacent(attacker, target.column, target.row)) {
				return false;
			}
			if (!attacker.canEat(target)) {
				return false;
			}
			ArrayList blockers = this.blockersBetween(target, attacker);
			if (blockers.size() == 0) {
				return true;
			}
			if (target.getType() == PieceType.Cannon && attacker.getType().ordinal() < 5) {
				return true;
			}
			if (target.getType() != PieceType.General
					|| attacker.getType() != PieceType.Soldier) {
				for (int i = 0; i < blockers.size(); ++i) {
					if (!this.isMoveLegal((ChessPiece) blockers.get(i), attacker, false)) continue;
					return false;
				}
				return true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Lists the defender's revealed same-side orthogonal neighbours that can eat the eater, its
	 * guards. A general defender, or a cannon defender facing a chariot or horse, returns an empty
	 * list at once.
	 */
	private ArrayList blockersBetween(ChessPiece defender, ChessPiece eater) {
		ArrayList list = new ArrayList();
		if (defender.getType() == PieceType.General) {
			return list;
		}
		if (defender.getType() == PieceType.Cannon
				&& (eater.getType() == PieceType.Chariot
						|| eater.getType() == PieceType.Horse)) {
			return list;
		}
		ChessPiece neighbor = this.pieceInDirection(Direction.Top, defender.column, defender.row);
		if (neighbor != null && neighbor.isRevealed() && neighbor.getSide() == defender.getSide()
				&& neighbor.canEat(eater)) {
			list.add(neighbor);
		}
		neighbor = this.pieceInDirection(Direction.Down, defender.column, defender.row);
		if (neighbor != null && neighbor.isRevealed() && neighbor.getSide() == defender.getSide()
				&& neighbor.canEat(eater)) {
			list.add(neighbor);
		}
		neighbor = this.pieceInDirection(Direction.Left, defender.column, defender.row);
		if (neighbor != null && neighbor.isRevealed() && neighbor.getSide() == defender.getSide()
				&& neighbor.canEat(eater)) {
			list.add(neighbor);
		}
		neighbor = this.pieceInDirection(Direction.Right, defender.column, defender.row);
		if (neighbor != null && neighbor.isRevealed() && neighbor.getSide() == defender.getSide()
				&& neighbor.canEat(eater)) {
			list.add(neighbor);
		}
		return list;
	}

	/**
	 * Returns face-down orthogonal neighbours in Top, Down, Left, Right order.
	 */
	private ArrayList hiddenNeighbors(ChessPiece piece) {
		ArrayList list = new ArrayList();
		ChessPiece n1 = this.pieceInDirection(Direction.Top, piece.column, piece.row);
		if (n1 != null && !n1.isRevealed()) {
			list.add(n1);
		}
		ChessPiece n2 = this.pieceInDirection(Direction.Down, piece.column, piece.row);
		if (n2 != null && !n2.isRevealed()) {
			list.add(n2);
		}
		ChessPiece n3 = this.pieceInDirection(Direction.Left, piece.column, piece.row);
		if (n3 != null && !n3.isRevealed()) {
			list.add(n3);
		}
		ChessPiece n4 = this.pieceInDirection(Direction.Right, piece.column, piece.row);
		if (n4 != null && !n4.isRevealed()) {
			list.add(n4);
		}
		return list;
	}

	// Searches paths from own pieces towards enemies they can eat and picks the shortest, most valuable chase.
	private AttackPlan findChaseMove() {
		ArrayList atkList = new ArrayList();
		ArrayList defList = new ArrayList();
		// Attackers are revealed pieces of the side to move that have an open side, and defenders
		// are all other revealed pieces with one; a piece boxed in on all sides neither starts nor
		// receives a chase.
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || !piece.isRevealed()
					|| this.countOpenNeighbors(piece.column, piece.row) <= 0) continue;
			if (piece.getSide() == this.currentTurn) {
				atkList.add(piece);
				continue;
			}
			defList.add(piece);
		}
		// Resets the graph to links between empty squares only; each search below adds temporary
		// links and removes them before the next pair.
		this.refreshAllCells();
		ArrayList list = new ArrayList();
		for (int i = 0; i < atkList.size(); ++i) {
			for (int j = 0; j < defList.size(); ++j) {
				ChessPiece atk = (ChessPiece) atkList.get(i);
				ChessPiece def = (ChessPiece) defList.get(j);
				if (!atk.canEat(def)) continue;
				ArrayList allPaths;
				// A diagonally adjacent target is searched four times, once per entry side through
				// findPath; any other target gets one search in which linkCells lets each empty
				// neighbour lead into it.
				if (Math.abs(atk.column - def.column) == 1 && Math.abs(atk.row - def.row) == 1) {
					allPaths = new ArrayList();
					allPaths.add(this.findPath(atk, def, Direction.Top));
					allPaths.add(this.findPath(atk, def, Direction.Down));
					allPaths.add(this.findPath(atk, def, Direction.Left));
					allPaths.add(this.findPath(atk, def, Direction.Right));
				} else {
					allPaths = new ArrayList();
					this.refreshCellsAround(atk);
					this.linkCells(def);
					GridNode node0 = this.cellAt(atk.column, atk.row);
					GridNode node1 = this.cellAt(def.column, def.row);
					List path = this.pathFinder.findPath(node0, node1);
					allPaths.add(path);
					this.clearCell(atk);
					this.updateCellsFrom(def);
				}
				for (int k = 0; k < allPaths.size(); ++k) {
					GridNode node;
					Position pos;
					List path = (List) allPaths.get(k);
					if (path == null) continue;
					// The code takes element 0 as the next square, so a size above 2 leaves the
					// attacker at least two steps from the target; such a plan is kept if that
					// first step is safe and chaseRecord allows the piece to chase.
					if (path.size() > 2) {
						AttackPlan plan = new AttackPlan(this);
						plan.path = path;
						plan.attacker = atk;
						plan.target = def;
						node = (GridNode) path.get(0);
						pos = new Position(this, node.x, node.y);
						plan.cell = pos;
						if (!this.isSafeAt(atk, node.x, node.y)
								|| !this.chaseRecord.canFollowAttack(this.moveCount, atk)) continue;
						list.add(plan);
						continue;
					}
					// A size-2 path puts the attacker beside the target after one step. When the
					// target has two or more open sides, the attacker's coordinates are set to
					// that step for a moment and the plan is kept only if the target would then
					// have no safe move; the coordinates are restored right after.
					if (path.size() != 2) continue;
					node = (GridNode) path.get(0);
					if (this.countOpenNeighbors(def.column, def.row) >= 2) {
						pos = new Position(this, node.x, node.y);
						int oldX = atk.column;
						int oldY = atk.row;
						atk.column = pos.column;
						atk.row = pos.row;
						boolean willBeTrapped = false;
						if (this.safeMoveCount(def) == 0) {
							willBeTrapped = true;
						}
						atk.column = oldX;
						atk.row = oldY;
						if (!willBeTrapped) continue;
					}
					AttackPlan plan = new AttackPlan(this);
					plan.path = path;
					plan.attacker = atk;
					plan.target = def;
					plan.cell = new Position(this, node.x, node.y);
					if (!this.isSafeAt(atk, node.x, node.y)
							|| !this.chaseRecord.canFollowAttack(this.moveCount, atk)) continue;
					list.add(plan);
				}
			}
		}
		int targetIndex = -1;
		float bestValue = 0.0f;
		// Value is target rank divided by path length: rank 6 over 3 nodes gives 2.0 and beats
		// rank 3 over 2 nodes at 1.5. On a tie, a later plan replaces the best only if its
		// attacker shares neither row nor column with its target.
		for (int i = 0; i < list.size(); ++i) {
			float aimValue = 1.0f / ((AttackPlan) list.get(i)).path.size() * ((AttackPlan) list.get(i)).target.rank;
			if (aimValue > bestValue) {
				bestValue = aimValue;
				targetIndex = i;
				continue;
			}
			if (aimValue != bestValue) continue;
			if (((AttackPlan) list.get(i)).attacker.column == ((AttackPlan) list.get(i)).target.column || ((AttackPlan) list.get(i)).attacker.row == ((AttackPlan) list.get(i)).target.row) continue;
			bestValue = aimValue;
			targetIndex = i;
		}
		if (targetIndex != -1) {
			return (AttackPlan) list.get(targetIndex);
		}
		return null;
	}

	/**
	 * Drops each item that has a revealed neighbour not on the current side whose type ordinal is
	 * above threshold, stepping the index back after each removal.
	 */
	private void removeHigherRanks(ArrayList items, PieceType threshold) {
		for (int i = 0; i < items.size(); ++i) {
			ChessPiece piece = (ChessPiece) items.get(i);
			ArrayList neighbors = this.revealedNeighbors(piece.column, piece.row);
			for (int j = 0; j < neighbors.size(); ++j) {
				if (((ChessPiece) neighbors.get(j)).getSide() == this.currentTurn) continue;
				if (((ChessPiece) neighbors.get(j)).getType().ordinal() <= threshold.ordinal()) continue;
				items.remove(i);
				--i;
				break;
			}
		}
	}

	/**
	 * Returns the first revealed cannon of side, scanning column by column, or null.
	 */
	private ChessPiece findCannon(Side side) {
		int[][] board = this.boardGrid();
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				ChessPiece piece = this.pieceById(board[x][y]);
				if (piece == null || !piece.isRevealed() || piece.getSide() != side
						|| piece.getType() != PieceType.Cannon) continue;
				return piece;
			}
		}
		return null;
	}

	/**
	 * Picks at random among face-down pieces with no revealed enemy general, advisor or elephant
	 * beside them; null when none qualifies.
	 */
	private ChessPiece lowThreatHidden() {
		ArrayList all = new ArrayList();
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece piece = (ChessPiece) this.pieces.get(i);
			if (piece == null || piece.isRevealed()) continue;
			all.add(piece);
		}
		for (int j = 0; j < all.size(); ++j) {
			ChessPiece piece = (ChessPiece) all.get(j);
			ArrayList nbrs = this.neighborPieces(piece.column, piece.row);
			if (!ChessEngine.hasStrongOpponent(this.currentTurn, nbrs)) continue;
			all.remove(j);
			--j;
		}
		return all.size() == 0 ? null : (ChessPiece) all.get(this.random.nextInt(all.size()));
	}

	/**
	 * Picks uniformly among all face-down pieces; null once every piece is revealed.
	 */
	private ChessPiece randomHiddenPiece() {
		ArrayList all = new ArrayList();
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				int[][] board = this.boardGrid();
				ChessPiece piece = this.pieceById(board[x][y]);
				if (piece == null || piece.isRevealed()) continue;
				all.add(piece);
			}
		}
		return all.size() == 0 ? null : (ChessPiece) all.get(this.random.nextInt(all.size()));
	}

	/**
	 * Pairs each revealed piece of side with each adjacent revealed enemy it may take. With
	 * forceSafe true the pair must pass canCapture, which also weighs the target's guards; with
	 * false, canEat alone decides.
	 */
	private ArrayList captureCandidates(Side side, boolean forceSafe) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < this.pieces.size(); ++i) {
			ChessPiece attacker = (ChessPiece) this.pieces.get(i);
			if (attacker == null || !attacker.isRevealed() || attacker.getSide() != side) continue;
			ArrayList near = this.revealedNeighbors(attacker.column, attacker.row);
			for (int j = 0; j < near.size(); ++j) {
				ChessPiece defender = (ChessPiece) near.get(j);
				// The combined test reduces to skipping when forceSafe is true and canCapture
				// fails, or when forceSafe is false and canEat fails.
				if (defender == null || !defender.isRevealed() || defender.getSide() == side
						|| (forceSafe || !attacker.canEat(defender)) && (!forceSafe || !this.canCapture(attacker, defender))) continue;
				CaptureRecord entry = new CaptureRecord(this);
				entry.attacker = attacker;
				entry.target = defender;
				list.add(entry);
			}
		}
		return list;
	}
}
