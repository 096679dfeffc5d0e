package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class TiledTextureRegistry {
    protected Hashtable tiledTextures;
    protected Hashtable fontTextures;
    
    public final org.anddev.andengine.opengl.c.c.b getTiledTexture(String s)
    {
        return (org.anddev.andengine.opengl.c.c.b)tiledTextures.get(s);
    }

    public final void putTiledTexture(String s, org.anddev.andengine.opengl.c.c.b _b)
    {
        tiledTextures.put(s, _b);
    }
    
    public TiledTextureRegistry()
    {
        tiledTextures = new Hashtable();
        fontTextures = new Hashtable();
    }

}
