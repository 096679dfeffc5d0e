/*
 * Hashtable of texture regions keyed by name, the names used being SpriteId constant names. A
 * missing name returns null, which then reaches the sprite constructors. The fontTextures table is
 * created but no method here uses it.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class TiledTextureRegistry {
    protected Hashtable tiledTextures;
    protected Hashtable fontTextures;
    
    public final org.anddev.andengine.opengl.c.c.b getTiledTexture(String name)
    {
        return (org.anddev.andengine.opengl.c.c.b)tiledTextures.get(name);
    }

    public final void putTiledTexture(String name, org.anddev.andengine.opengl.c.c.b region)
    {
        tiledTextures.put(name, region);
    }
    
    public TiledTextureRegistry()
    {
        tiledTextures = new Hashtable();
        fontTextures = new Hashtable();
    }

}
