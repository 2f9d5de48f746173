/*
 * One grid cell with a fixed row and column while its tile changes; its id is the tile's id, not
 * the cell's.
 */
package com.velriro.xmaspuzzle.puzzle;

import android.content.Context;
import android.widget.ImageView;

public class PuzzleItem extends ImageView{
	
	private MyBitmap imageBitmap;
	
	private int posY;
	private int posX;
	
	public PuzzleItem(Context context, int cordY, int cordX) {
		super(context);
		
		this.posY = cordY;
		this.posX = cordX;
	}
	
	public int getPosY(){
		return posY;
	}
	
	public int getPosX(){
		return posX;
	}
	
	public void setImgBitmap(MyBitmap imgBitmap){
		this.imageBitmap = imgBitmap;
		// The tile is stored at once but drawn on the UI thread, since the shuffle calls this from
		// a timer thread.
		this.post(new Runnable() {
			@Override
			public void run() {
				setImageBitmap(getImgBitmap().getBitMap());
			}
		});
	}
	
	public MyBitmap getImgBitmap(){
		return imageBitmap;
	}
	
	public int getItemId(){
		return imageBitmap.getItemId();
	}
	
	public boolean isBlank(){
		// Compares pixels with a blank bitmap decoded and scaled to this tile's size.
		return getImgBitmap().getBitMap().sameAs(Services.getBlankBitmap(this.getResources(),imageBitmap.getScale()));
	}
}
