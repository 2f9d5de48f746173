/*
 * Static helpers shared by the screens: starting activities with one string extra, looking up
 * drawables by name, showing dialogs, scaling backgrounds and thumbnails once a view is measured,
 * cutting the puzzle image into tiles, and animating tile moves. The layout-dependent helpers
 * register one-shot global layout listeners, so they act only on the next layout pass, and the
 * tile animation posts its work so it can be called from a non-UI thread.
 */
package com.velriro.xmaspuzzle.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.xmaspuzzle.R;

import java.util.LinkedList;

public class Services {

	// SERVICE METHODS / UTIL FUNCTIONS
	// -----------------------------------------------------------------------------

	public static boolean startActivity(Activity src, Class target_activity,
			String key_extra, String value_extra) {
		Intent intent = new Intent(src, target_activity);
		intent.putExtra(key_extra, value_extra);
		// Request code 0; the method returns true on every path that does not throw.
		src.startActivityForResult(intent, 0);
		return true;
	}
	
	public static String getStringIntent(Activity act, String key_extra){
		// Returns null when the key is absent from the extras.
		return act.getIntent().getExtras()
				.getString(key_extra, null);
	}

	public static int getResourceId(Activity act, String shortName) {
		try{
			// getIdentifier returns 0 when no drawable has that name; -1 comes only from an
			// exception.
			return act.getResources().getIdentifier(shortName, "drawable",act.getPackageName());
		}catch(Exception e){
			return -1;
		}
	}
	
	
	/**
	 * Shows a cancelable dialog with the given message
	 * 
	 * @param act
	 * @param message
	 * @return the dialog, or null if it could not be built
	 */
	
	public static Dialog showMessageDialog(Activity act,
			String message) {
		try{
	    	// No button texts or listeners are given, so the dialog shows only the message, and it
	    	// is made cancelable after creation so the back key can dismiss it.
	    	Dialog dialog = dialog(act, R.layout.dialog_layout, null, null, null, null);
			dialog.setCancelable(true);
			
			((TextView) dialog.findViewById(R.id.dialog_text)).setText(message);
			return dialog;
		}catch(NullPointerException excep){
			return null;
		}
	}

	public static AlertDialog dialog(Activity act, int layout,
			String text_confirm, DialogInterface.OnClickListener confirm, String text_cancel,
			DialogInterface.OnClickListener cancel) {
		try {
			View layoutDialog = LayoutInflater.from(act).inflate(layout, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setView(layoutDialog);
			builder.setPositiveButton(text_confirm, confirm);
			builder.setNegativeButton(text_cancel, cancel);
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			// Shown before returning, which creates its content so callers can find views of the
			// inflated layout in it.
			dialog.show();
			return dialog;
		} catch (NullPointerException nullPointerExcep) {
			return null;
		}
	}

	public static void animatedImage(final PuzzleItem imgView, final int finalCordY,
			final int finalCordX, final int timer, final Animation.AnimationListener aniList) {
		imgView.post(new Runnable() {
			
			@Override
			public void run() {
				
		    	// Distance in pixels is the cell difference times the tile side: from column 1 to
		    	// column 3 with 150 px tiles gives 300.
		    	int toXDelta = (finalCordX-imgView.getPosX())*imgView.getImgBitmap().getScale();
		        int toYDelta = (finalCordY-imgView.getPosY())*imgView.getImgBitmap().getScale();

		    	TranslateAnimation ani = new TranslateAnimation(0,toXDelta,0,toYDelta);
		        ani.setDuration(timer);
		        ani.setRepeatCount(0);
		        ani.setAnimationListener(aniList);
		        // No fill-after is set, so the view returns to its own cell when the slide ends
		        // and the listener must move the bitmap.
		        imgView.startAnimation(ani);
			}
		});
		
	}
	
	/**
	 * Sets rescaled bitmap of background
	 * 
	 * @param act
	 * @param layoutId
	 * @param resId
	 */
	public static void setScaledBckground(final Activity act,final int layoutId, final int resId) {
		final View view = act.findViewById(layoutId);
		ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        	@Override
            public void onGlobalLayout() { 
                // Unregisters itself so the bitmap is decoded and scaled once, using the size
                // measured in this first pass.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        		
        		// Stretched to the view's exact width and height, so the image's aspect ratio is
        		// not kept.
        		Bitmap decodedResource = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(act.getResources(), resId),
        									view.getMeasuredWidth(), view.getMeasuredHeight(), true);
        		view.setBackgroundDrawable(new BitmapDrawable(
        				act.getResources(),
        				decodedResource
        			)
                );
            } 
        });
	}
	
	public static void setScaledImageRes(final Resources res,final ImageView imgView, final int resId) {
		ViewTreeObserver vto = imgView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        	@Override
            public void onGlobalLayout() { 
                imgView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        		
        		Bitmap decodeResource = BitmapFactory.decodeResource(res, resId);

        		// The aspect ratio is kept by fitting the width: an 800 × 600 image in a 300 px
        		// wide view becomes 300 × 225.
        		float imageRatio = (float)decodeResource.getHeight()/decodeResource.getWidth();
        		
        		Bitmap scaleBitmap = Bitmap.createScaledBitmap(
        				decodeResource,
        				imgView.getMeasuredWidth(), (int)(imgView.getMeasuredWidth()*imageRatio), true);
        		
        		imgView.setImageBitmap(scaleBitmap);
            }
        });
	}
	
	/**
	 * Swaps the tiles, so cells keep their positions and only the pictures move.
	 */
	public static void switchImage(PuzzleItem itemA, PuzzleItem itemB){
		MyBitmap itemBBitmap = itemB.getImgBitmap();
		itemB.setImgBitmap(itemA.getImgBitmap());
		itemA.setImgBitmap(itemBBitmap);
	}
	
	public static LinkedList<MyBitmap> getSplitImage(Resources res,int numberRowTiles, int numberColumnTiles, int tileSize, int imageResource){
    	Bitmap imageBitmap = BitmapFactory.decodeResource(res, imageResource);
    	// Scaling to columns × rows tiles makes every tile an exact square, e.g. 7 × 150 by 4 ×
    	// 150 = 1050 × 600 px.
    	imageBitmap = Bitmap.createScaledBitmap(imageBitmap, numberColumnTiles*tileSize, numberRowTiles*tileSize, true);
    	
    	LinkedList<MyBitmap> list_imgBitmaps = new LinkedList<MyBitmap>();
		for(int i=0;i<numberRowTiles;i++){
			for(int j=0;j<numberColumnTiles;j++){
				// The id is the list size before the add, i.e. the tile's row-major index in the
				// solved picture.
				list_imgBitmaps.add(
	    				new MyBitmap(
	    						list_imgBitmaps.size(), 
	    						Bitmap.createBitmap(imageBitmap, j*tileSize, i*tileSize, tileSize, tileSize), 
	    						tileSize
	    					)
	    				);
			}
		}
		// Sets the last bitmap as an empty bitmap
		list_imgBitmaps.removeLast();
		// After removeLast the size is cells - 1, so the blank takes the last id, 15 on a 4 × 4
		// grid, the id the shuffle looks for.
		list_imgBitmaps.add(new MyBitmap(list_imgBitmaps.size(), getBlankBitmap(res,tileSize),tileSize));
		
		return list_imgBitmaps;
	}
	
	public static Bitmap getBlankBitmap(Resources res, int tileSize){
		// Decoded and scaled again on each call, including every isBlank check.
		Bitmap blankBitmap = BitmapFactory.decodeResource(res, R.drawable.empty);
		blankBitmap = Bitmap.createScaledBitmap(blankBitmap, tileSize, tileSize, true);
		return blankBitmap;
	}
}
