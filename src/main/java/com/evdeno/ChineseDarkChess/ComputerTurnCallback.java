/*
 * Timer callback that asks the board engine to play a computer turn when it fires, and that
 * BoardScene.onComputerTurn schedules with the ComputerSpeed delay.
 */
package com.evdeno.ChineseDarkChess;

final class ComputerTurnCallback implements org.anddev.andengine.c.b.b.a {
    final BoardScene boardScene;
    
    @Override
    public final void a(org.anddev.andengine.c.b.b.b timer)
    {
        boardScene.board.playComputerTurn();
    }
    
    ComputerTurnCallback(BoardScene boardscene)
    {
        boardScene = boardscene;
    }
}
