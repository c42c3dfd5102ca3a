// Stand-in for the maker's library, written from this app's calls: trigonometry in degrees.
package com.welvetec.game;

public class GameMath {
	public static float sin(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cos(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
