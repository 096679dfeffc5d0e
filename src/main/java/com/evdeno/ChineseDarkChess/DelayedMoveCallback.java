/*
 * Timer callback that asks the board engine to play a computer turn, and that BoardScene.Go
 * schedules with the ComComSpeed delay and an extra true argument.
 */
package com.evdeno.ChineseDarkChess;

final class DelayedMoveCallback implements org.anddev.andengine.c.b.b.a {
    final BoardScene boardScene;
    
    @Override
    public final void a(org.anddev.andengine.c.b.b.b timer)
    {
        boardScene.board.playComputerTurn();
    }
    
    DelayedMoveCallback(BoardScene boardscene)
    {
        boardScene = boardscene;
    }
}
