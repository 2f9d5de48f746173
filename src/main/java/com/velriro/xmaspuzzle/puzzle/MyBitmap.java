/*
 * Holds one tile: its id, its bitmap and its side length in pixels, which animation distances and
 * blank checks reuse.
 */
package com.velriro.xmaspuzzle.puzzle;

import android.graphics.Bitmap;

public final class MyBitmap {
	
	private int id;
	private Bitmap bitMap;
	private int scale;
	
	
	public MyBitmap(int id, Bitmap bitMap, int scale) {
		super();
		
		this.id = id;
		this.bitMap = bitMap;
		this.scale = scale;
	}
	
	public int getItemId() {
		return id;
	}
	
	public Bitmap getBitMap() {
		return bitMap;
	}
	
	public int getScale() {
		return scale;
	}
}
