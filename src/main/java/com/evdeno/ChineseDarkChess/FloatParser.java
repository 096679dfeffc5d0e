/*
 * Parses the text of obj as a float and returns the given fallback if toString or parsing throws,
 * which includes a null obj.
 */
package com.evdeno.ChineseDarkChess;

public final class FloatParser
{
    public static float parseFloat(Object obj, float value)
    {
        try
        {
        	value = Float.parseFloat(obj.toString());
        }
        catch(Exception exception) { }
        
        return value;
    }
}
