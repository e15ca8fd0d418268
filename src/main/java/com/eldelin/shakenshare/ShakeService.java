/*
 * Two static ints and no methods; other classes set and read them directly.
 */
package com.eldelin.shakenshare;

/**
 * What was last set as the wallpaper: the gallery page (pos, one-based) and the number of the
 * user's own pictures (counter).
 */
public class ShakeService {

	public static int counter;
	public static int pos;
}
