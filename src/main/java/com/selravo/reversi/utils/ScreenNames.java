/*
 * Fixed string names for the Main, Level and Game screens.
 */
package com.selravo.reversi.utils;

public class ScreenNames {

    public static final String MAIN = "Main";
    public static final String LEVEL = "Level";
    public static final String GAME = "Game";
}
