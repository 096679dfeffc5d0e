/*
 * Declares setViewReff, which hands an implementer a view reference typed as Object.
 */
package com.evdeno.ChineseDarkChess;

public interface IData {
	public abstract void setViewReff(Object viewReff);
}
