/*
 * Keeps the board layout (grid origin, cell size, captured-piece counters) and one
 * ChessPieceSprite for each engine piece, and handles the engine's selection and computer-turn
 * callbacks. The constructor links itself both ways, with GameScene and with ChessEngine, before
 * it builds the sprites. Computer moves run from timers added to the root layer, with their delays
 * read from the options.
 */
package com.evdeno.ChineseDarkChess;

import java.util.ArrayList;

public final class BoardScene implements SceneCallback {
	org.anddev.andengine.d.f.b selectionSprite;
	org.anddev.andengine.a.b.a clickSound;
	int gridX;
	int gridY;
	int cellSize;
	/**
	 * Captured-piece counters that ChessPieceSprite.moveToEaten reads and then increments, to lay
	 * captured pieces out side by side.
	 */
	int eatenRedCount;
	int eatenBlackCount;
	ChessEngine board;
	ArrayList sprites;
	GameScene scene;	
	
    private void createPieces()
    {
        for(int i = 0; i < board.pieces.size(); i++)
        {
            ChessPiece piece = (ChessPiece)board.pieces.get(i);
            ChessPieceSprite sprite = new ChessPieceSprite(scene, piece);
            sprites.add(sprite);
        }
        // One selection sprite is created and reused for every selection, and onSelected and
        // onUnselected only move it and pass true or false to a.
        selectionSprite = new org.anddev.andengine.d.f.b(0.0F, 0.0F, scene.spriteFactory.getTiledTexture(SpriteId.Select.name()));
        scene.rootLayer.a(ScreenType.Chess.ordinal()).b(selectionSprite);
        selectionSprite.a(false);
        clickSound = scene.soundCache.getSound(TouchAction.Click.name());
    }

    @Override
    public final void onUnselected()
    {
        selectionSprite.a(false);
    }

    @Override
    public final void onSelected(float column, float row)
    {
        // Pixel position comes from the cell index: with the defaults, column 2 gives 39 + 83 * 2
        // = 221.
        float x = gridX + cellSize * column;
        float y = gridX + cellSize * row;
        selectionSprite.a_(x, y);
        selectionSprite.a(true);
    }
    
    @Override
    public final void onComputerTurn()
    {
        float speed = scene.model.options.ComputerSpeed;
        // The delay is ComputerSpeed, while Go uses ComComSpeed and passes an extra true to the
        // timer.
        scene.rootLayer.a(new org.anddev.andengine.c.b.b.b(speed, new ComputerTurnCallback(this)));
    }
    
    public final void Go()
    {
        float speed = scene.model.options.ComComSpeed;
        scene.rootLayer.a(new org.anddev.andengine.c.b.b.b(speed, true, new DelayedMoveCallback(this)));
    }
    
    public BoardScene(GameScene scene, ChessEngine board)
    {
        gridX = 39;
        gridY = 38;
        cellSize = 83;
        eatenRedCount = 0;
        eatenBlackCount = 0;
        sprites = new ArrayList();
        this.scene = scene;
        // This is set before createPieces because ChessPieceSprite reads owner.board.gridX and
        // cellSize in its constructor.
        scene.board = this;
        this.board = board;
        board.boardView = this;
        // Image pieces use a grid origin of (36, 33) instead of (39, 38).
        if(scene.model.options.IsUseImageChess)
        {
            gridX = 36;
            gridY = 33;
        }
        createPieces();
    }
}
