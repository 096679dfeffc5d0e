/*
 * Names the four orthogonal directions: Top, Down, Left and Right.
 */
package com.evdeno.ChineseDarkChess;

enum Direction {
    Top,
    Down,
    Left,
    Right
}
