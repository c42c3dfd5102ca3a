// Stand-in for the maker's library, written from this app's calls: one finger on the screen.
package com.welvetec.motion;

/**
 * One object a pointer: its down, moves and up update it in place, so listeners that keep it read
 * the later type and positions. Positions are in world coordinates.
 */
public class TouchEvent {
	// 0 down, 1 up, 2 move
	public int type;
	public float x;
	public float y;
	public float old_x;
	public float old_y;
}
