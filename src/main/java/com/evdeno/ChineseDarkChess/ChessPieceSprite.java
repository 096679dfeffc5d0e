/*
 * Draws one engine piece as two sprites at the same spot, a back image and a face image chosen by
 * side and type, and follows the piece through reveal, moves and capture as its PieceListener. The
 * constructor sets piece.sprite to itself so the engine can call back. Layout values are read from
 * owner.board, so BoardScene must already be set on GameScene. Captured pieces are laid out using
 * counters kept on BoardScene.
 */
package com.evdeno.ChineseDarkChess;

public final class ChessPieceSprite implements PieceListener  {

	GameScene owner;
	ChessPiece piece;
	org.anddev.andengine.d.d.b scene;

	org.anddev.andengine.d.f.b backSprite;
	org.anddev.andengine.d.f.b pieceSprite;
	
	public ChessPieceSprite(GameScene owner, ChessPiece piece) {
		
		this.owner = owner;
		this.piece = piece;
		scene = owner.rootLayer;
		
		// With a null piece no sprite is built, both fields are still null here, and so neither
		// branch below does anything.
		if (piece != null) {
			piece.sprite = this;
			String pieceImageName = null;
			float x = owner.board.gridX + piece.column * owner.board.cellSize;
			float y = owner.board.gridX + piece.row * owner.board.cellSize;
	
			backSprite = new org.anddev.andengine.d.f.b(x, y,
					owner.spriteFactory.getTiledTexture(SpriteId.Back.name()));
			scene.a(ScreenType.Chess.ordinal()).b(backSprite);
			
			// Face image by type: General uses 7, then 6 down to 2 for Advisor through Cannon, and
			// 1 for any other type. Any side other than Red takes the B images.
			if (piece.getSide() == Side.Red) {
				if (piece.getType() == PieceType.General) {
					pieceImageName = SpriteId.R7.name();
				} else if (piece.getType() == PieceType.Advisor) {
					pieceImageName = SpriteId.R6.name();
				} else if (piece.getType() == PieceType.Elephant) {
					pieceImageName = SpriteId.R5.name();
				} else if (piece.getType() == PieceType.Chariot) {
					pieceImageName = SpriteId.R4.name();
				} else if (piece.getType() == PieceType.Horse) {
					pieceImageName = SpriteId.R3.name();
				} else if (piece.getType() == PieceType.Cannon) {
					pieceImageName = SpriteId.R2.name();
				} else {
					pieceImageName = SpriteId.R1.name();
				}
			} else {
				if (piece.getType() == PieceType.General) {
					pieceImageName = SpriteId.B7.name();
				} else if (piece.getType() == PieceType.Advisor) {
					pieceImageName = SpriteId.B6.name();
				} else if (piece.getType() == PieceType.Elephant) {
					pieceImageName = SpriteId.B5.name();
				} else if (piece.getType() == PieceType.Chariot) {
					pieceImageName = SpriteId.B4.name();
				} else if (piece.getType() == PieceType.Horse) {
					pieceImageName = SpriteId.B3.name();
				} else if (piece.getType() == PieceType.Cannon) {
					pieceImageName = SpriteId.B2.name();
				} else {
					pieceImageName = SpriteId.B1.name();
				}
			}
			
			pieceSprite = new org.anddev.andengine.d.f.b(x, y,
					owner.spriteFactory.getTiledTexture(pieceImageName));
			scene.a(ScreenType.Chess.ordinal()).b(pieceSprite);
			// The face gets a(false) until reveal passes true, and updatePosition calls reveal at
			// once for a piece that is already revealed.
			pieceSprite.a(false);
			
			updatePosition();
		} else {
			if (pieceSprite != null) {
				pieceSprite.a(false);
			}
			
			if (backSprite != null) {
				backSprite.a(false);
			}
		}
	}
	
	@Override
	public void updatePosition() {
			
		// Both sprites are moved together using the same formula as the constructor.
		float x = owner.board.gridX + piece.column * owner.board.cellSize;
		float y = owner.board.gridX + piece.row * owner.board.cellSize;
		backSprite.a_(x, y);
		pieceSprite.a_(x, y);
		if (piece.isRevealed()) {
			reveal();
		}
	}
	
	@Override
	public void reveal() {
		backSprite.a(false);
		pieceSprite.a(true);
	}
	
	@Override
	public void moveToEaten() {
		// The face gets a(false) first, so when IsShowBeEaten is off nothing else happens and the
		// counters do not change.
		pieceSprite.a(false);
		int eatenRedCount = owner.board.eatenRedCount;
		int eatenBlackCount = owner.board.eatenBlackCount;
		int gridY = owner.board.gridY;
		int cellSize = owner.board.cellSize;
		
		if(owner.model.options.IsShowBeEaten){
            pieceSprite.b(0.6F);
            // The row is picked from whose turn it is: when currentTurn equals secondColor the
            // piece goes in the 4.05-cell row using eatenRedCount. Pieces sit half a cell apart,
            // so the third one (count 2) with cellSize 83 is at x = 50 + 2 * 0.5 * 83 = 133.
            if(owner.model.board.currentTurn == owner.model.board.secondColor)
            {
                pieceSprite.a_(50F + eatenRedCount * 0.5F * cellSize, gridY + cellSize * 4.05F);
                owner.board.eatenRedCount++;
            } else
            {
                pieceSprite.a_(50F + eatenBlackCount * 0.5F * cellSize, gridY + cellSize * 4.6F);
                owner.board.eatenBlackCount++;
            }
            pieceSprite.a(true);
        }
	}
}
