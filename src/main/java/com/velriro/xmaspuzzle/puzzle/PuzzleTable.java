/*
 * GridLayout that builds, shuffles and plays a sliding puzzle. start waits for the reference
 * view's layout to size the tiles, then adjustFrame sizes the frame and makePuzzle fills the cells
 * in solved order and shuffles them after a delay on a timer thread. Touch handlers are attached
 * only during the shuffle; a swipe slides a tile into a neighbouring blank, and once every tile is
 * back in place checkVictory sets the shared isVictory flag, which makes the handlers ignore
 * further touches.
 */
package com.velriro.xmaspuzzle.puzzle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.velriro.xmaspuzzle.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class PuzzleTable extends GridLayout{
	
	private boolean isVictory;
	
	public PuzzleTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PuzzleTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PuzzleTable(Context context) {
		super(context);
	}
	
	public void start(final LinearLayout reference, final LinearLayout puzzleFrame, final int numberRowTiles, final int numberColumnTiles, 
			final int padding, final int imageResource, final int shuffleTimer){
		
        ViewTreeObserver vto = reference.getViewTreeObserver();
        
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override 
            public void onGlobalLayout() { 
            	// Removed on the first call so the puzzle is built once, not on every later layout
            	// pass.
            	reference.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            	// Tile side is the reference height split by the rows, e.g. 600 px over 4 rows
            	// gives 150 px.
            	int tileSize = reference.getMeasuredHeight()/numberRowTiles;
            	adjustFrame(puzzleFrame, numberRowTiles, numberColumnTiles, tileSize, padding);
            	makePuzzle(numberRowTiles, numberColumnTiles, tileSize, imageResource, shuffleTimer);
            }
        });
	}
	
	public void adjustFrame(LinearLayout puzzleFrame, int numberRowTiles, int numberColumnTiles, int tileSize, int padding){
    	// Ajustamos el tamaño del marco del puzzle
    	puzzleFrame.requestLayout();
    	// With 150 px tiles, 4 rows, 7 columns and padding 15, the frame becomes 615 px high and
    	// 1065 px wide.
    	puzzleFrame.getLayoutParams().height = numberRowTiles*tileSize+padding;
    	puzzleFrame.getLayoutParams().width = numberColumnTiles*tileSize+padding;
    	
    	Services.setScaledBckground((Activity) getContext(), R.id.puzzle_frame, R.drawable.puzzle_frame);
	}
    
	
	public void makePuzzle(int numberRowTiles, int numberColumnTiles, int tileSize, int imageResource, int shuffleTimer){
		init(numberRowTiles, numberColumnTiles, tileSize, imageResource);
        
		// Until the delay ends the solved picture stays on screen, since the cells are filled in
		// solved order.
		final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				shufflePuzzle();
				// The timer fires once; cancelling ends its thread.
				timer.cancel();
			}
		}, shuffleTimer);
	}
	
    public void init(int numberRowTiles, int numberColumnTiles, int tileSize, int imageResource){
    	setOrientation(LinearLayout.HORIZONTAL);
    	// Counts are set before createTable, which reads them to add the cells; horizontal
    	// orientation fills each row before the next, so child index is row × columns + column.
    	setRowCount(numberRowTiles);
    	setColumnCount(numberColumnTiles);
    	
    	createTable();
    	constroyPuzzle(Services.getSplitImage(getResources(),getRowCount(), getColumnCount(), tileSize, imageResource));
    }
    
    public void createTable(){
    	// Remove previous puzzle and add new one with the corresponding dimensions
    	removeAllViews();
    	for(int row=0;row<getRowCount();row++){
    		for(int col=0;col<getColumnCount();col++){
    			addView(new PuzzleItem(getContext(),row,col));
    		}
    	}
    }
    
    public void addOnTouchListener(PuzzleItem item){
    	// Each tile keeps its own points, holding where the touch went down until it is lifted.
    	final Point initP = new Point(0,0);
    	final Point finalP = new Point(0,0);
    	item.setOnTouchListener(new OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent event) {
    	        if(isVictory){
    	        	return true;
    	        }
    	        
    	        int eventAction = event.getAction();
    	        
    	        switch (eventAction& MotionEvent.ACTION_MASK) {
    	            case MotionEvent.ACTION_DOWN: // Touch start
    	            	initP.set((int)event.getRawX(), (int)event.getRawY());
    	                break;
    	            case MotionEvent.ACTION_UP: // Touch end, move in the swipe direction
    	            	finalP.set((int)event.getRawX(), (int)event.getRawY());
    	            	moveDirection((PuzzleItem) v, initP, finalP);
    	                break;
    	         }
    	         // Returning true for ACTION_DOWN is what lets the view receive the matching
    	         // ACTION_UP.
    	         return true;
    	    }
    	});
    }
    
	/**
	 * Cell i gets list entry i, so the list must hold at least as many entries as there are cells.
	 */
	public void constroyPuzzle(LinkedList<MyBitmap> list_imgBitmaps){
	// Set Drawable resources in each image
    	for(int i=0;i<getChildCount();i++){
    		PuzzleItem item = (PuzzleItem) getChildAt(i);
    		item.setImgBitmap(list_imgBitmaps.get(i));
    	}
	}
	
	public boolean moveDirection(PuzzleItem item, Point initP, Point finalP){
		try{
        	float diffY = finalP.y-initP.y;
        	float diffX = finalP.x-initP.x;
        	
    		// Angle of the swipe from the horizontal: dx 30 and dy -40 give about 53 degrees, so
    		// the tile moves up. A purely vertical swipe gives 90 degrees; a touch lifted where it
    		// began gives NaN, which fails the test and tries a move left.
    		double atanD = (Math.atan(Math.abs(diffY)/Math.abs(diffX)))*180/Math.PI;
    		
        	if(atanD>45){ // up or down
        		if(diffY>0){ // move down
        			return moveItem(item, new int[]{1,0});
        		}else{ // move up
        			return moveItem(item, new int[]{-1,0});
        		}
        	}else{ // left or right
        		if(diffX>0){ // move right
        			return moveItem(item, new int[]{0,1});
        		}else{ // move left
        			return moveItem(item, new int[]{0,-1});
        		}
        	}
		}catch(NullPointerException excep){
			return false;
		}
	}
	
    public boolean moveItem(final PuzzleItem item, int[] pos){
    	try{
    	// Off the grid getItem returns null, so isBlank throws and the catch below makes the
    	// result false.
    	final PuzzleItem neighbourItem = getItem(item.getPosY()+pos[0], item.getPosX()+pos[1]);
    	if(neighbourItem.isBlank()){
    		// True is returned as soon as the 200 ms slide starts; the tiles swap and victory is
    		// checked only when it ends.
    		Services.animatedImage(item, neighbourItem.getPosY(), neighbourItem.getPosX(), 200,
    				new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
				    		Services.switchImage(item, neighbourItem);
			    			checkVictory();
						}
					});
    		
    		return true;
    	}
    	}catch(NullPointerException excep){
    	}
    	return false;
    }
    
    public void shufflePuzzle(){
    	final LinkedList<MyBitmap> list_imgBitmaps = getMyBitmap();
    	Collections.shuffle(list_imgBitmaps);
    	// A slide changes both the inversions and the blank's distance from the last cell by one,
    	// so only an even sum can be solved; swapping two tiles fixes an odd one.
    	int size = list_imgBitmaps.size();
    	// The blank carries the largest id, size - 1, as set by getSplitImage.
    	int blankPos[] = getMyBitmapPos(list_imgBitmaps, size-1);
    	// Example on 4 × 4: a blank at row 1, column 2 adds 2 + 1 = 3, and with 10 inversions the
    	// sum 13 is odd, so two tiles get swapped.
    	int parity = getRowCount()-1-blankPos[0] + getColumnCount()-1-blankPos[1];
    	for(int i=0;i<size;i++){
    		for(int j=i+1;j<size;j++){
    			if(list_imgBitmaps.get(i).getItemId()>list_imgBitmaps.get(j).getItemId()){
    				parity++;
    			}
    		}
    	}
    	if(parity%2!=0){
    		// Cells 0 and 1 are swapped, or 2 and 3 when the blank stands in one of the first two.
    		int first = blankPos[0]==0 && blankPos[1]<2 ? 2 : 0;
    		// Swapping two neighbouring list entries changes the inversion count by exactly one
    		// and leaves the blank where it is, so the sum turns even.
    		Collections.swap(list_imgBitmaps, first, first+1);
    	}

    	for(int i=0;i<getChildCount();i++){
    		final PuzzleItem item = (PuzzleItem) getChildAt(i);
    		// Tiles become touchable only here, once the shuffle runs.
    		addOnTouchListener(item);
    		final int targetItemPos[]= getMyBitmapPos(list_imgBitmaps, item.getItemId());
    		// Each cell slides toward where its tile lands in the shuffled list; the end listener
    		// then writes that tile into the target cell.
    		Services.animatedImage(item, targetItemPos[0],targetItemPos[1] , 1000, 
    				new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
				    		getItem(targetItemPos[0], targetItemPos[1]).setImgBitmap(list_imgBitmaps.get(targetItemPos[0]*getColumnCount()+targetItemPos[1]));
						}
					});
    	}
    }
    
    public void checkVictory(){
    	isVictory = false;
    	
    	for(int i=0;i<getChildCount();i++){
    		PuzzleItem item = (PuzzleItem) getChildAt(i);
    		// Cells are in row-major order, so the puzzle is solved when each cell holds the tile
    		// whose id equals its index.
    		if(item.getItemId()!=i){
    			return;
    		}
    	}
    	
    	Services.showMessageDialog((Activity) getContext(), getResources().getString(R.string.victory));
    	isVictory=true;
    }
    
    /**
     * Returns [row, column] of the tile with that id, e.g. index 9 with 4 columns gives [2, 1], or
     * null when no tile has it.
     */
    public int[] getMyBitmapPos(LinkedList<MyBitmap> list_imgBitmaps,int itemId){
    	for(int i=0;i<list_imgBitmaps.size();i++){
    		if(list_imgBitmaps.get(i).getItemId()==itemId){
    			return new int[]{i/getColumnCount(),i%getColumnCount()};
    		}
    	}
    	return null;
    }
    
    public LinkedList<MyBitmap> getMyBitmap(){
    	LinkedList<MyBitmap> list_imgBitmaps = new LinkedList<MyBitmap>();
    	for(int i=0;i<getChildCount();i++){
    		PuzzleItem item = (PuzzleItem) getChildAt(i);
    		list_imgBitmaps.add(item.getImgBitmap());
    	}
    	
    	return list_imgBitmaps;
    }
    
    /**
     * Returns null off the grid, which moveItem relies on to reject moves past an edge; (1, 2)
     * with 5 columns is child 7.
     */
    public PuzzleItem getItem(int cordY, int cordX){
    	if(cordY<0 || cordX<0 || cordY>=getRowCount() || cordX>=getColumnCount()){
    		return null;
    	}
    	return (PuzzleItem) getChildAt(cordY*getColumnCount()+cordX);
    }
}
