/*
 * Column-and-row cell coordinate, kept with the board it belongs to.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 位置，由column與row來決定一個點的位置
 */
public final class Position {
	public int column,row;
	final ChessEngine board;
	
	public Position(ChessEngine board, int column, int row) { 
		this.board=board; this.column=column; this.row=row; }
}
