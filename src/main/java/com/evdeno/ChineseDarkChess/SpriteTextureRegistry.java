/*
 * Hashtable of sound objects keyed by name. The animations table is created but no method here
 * uses it. Hashtable throws on a null key or value and returns null for a missing name.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Hashtable;

public final class SpriteTextureRegistry {
    protected Hashtable sounds;
    protected Hashtable animations;
    
    protected final org.anddev.andengine.a.b.a getSound(String name)
    {
        return (org.anddev.andengine.a.b.a)sounds.get(name);
    }

    protected final void putSound(String name, org.anddev.andengine.a.b.a sound)
    {
        sounds.put(name, sound);
    }
    
    public SpriteTextureRegistry()
    {
        sounds = new Hashtable();
        animations = new Hashtable();
    }

}
