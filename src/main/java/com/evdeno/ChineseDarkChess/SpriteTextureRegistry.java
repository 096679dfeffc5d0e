package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class SpriteTextureRegistry {
    protected Hashtable textures;
    protected Hashtable animations;
    
    protected final org.anddev.andengine.a.b.a getSpriteTexture(String s)
    {
        return (org.anddev.andengine.a.b.a)textures.get(s);
    }

    protected final void putSpriteTexture(String s, org.anddev.andengine.a.b.a _a)
    {
        textures.put(s, _a);
    }
    
    public SpriteTextureRegistry()
    {
        textures = new Hashtable();
        animations = new Hashtable();
    }

}
