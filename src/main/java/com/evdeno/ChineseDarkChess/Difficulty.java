package com.evdeno.ChineseDarkChess;

enum Difficulty{
    Easy, //簡單
    Normal//一般
}
