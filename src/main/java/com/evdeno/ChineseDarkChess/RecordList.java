/*
 * Pairs a public, mutable move-distance counter with its owning AttackHistory, which is fixed at
 * construction.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 一方的記錄，moveDistance 從 2 開始
 */
public final class RecordList {
	public int moveDistance = 2;
	
	final AttackHistory owner;
	public RecordList(AttackHistory owner) { this.owner = owner; }
}
