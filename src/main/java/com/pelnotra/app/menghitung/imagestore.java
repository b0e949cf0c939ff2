/*
 * Draws a two-digit number as one bitmap by putting digit drawables side by side, holds a
 * sound-resource table for spoken numbers, and releases media players. Both drawing methods decode
 * their images through the given Context and read the shared static tables.
 */
package com.pelnotra.app.menghitung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.util.Log;

import com.pelnotra.app.menghitung.free.R;

public class imagestore {
	
	/**
	 * The index is the digit, so number_image[7] is the drawable for 7.
	 */
	public static int[] number_image = {R.drawable.nol, R.drawable.satu,R.drawable.dua, R.drawable.tiga, 
		R.drawable.empat, R.drawable.lima, R.drawable.enam, R.drawable.tujuh, R.drawable.delapan, R.drawable.sembilan};
	
	/**
	 * The index is the number spoken, from 0 through 30 (31 entries).
	 */
	public static int[] number_sound = {R.raw.nol, R.raw.satu, R.raw.dua, R.raw.tiga, R.raw.empat, R.raw.lima,
		R.raw.enam, R.raw.tujuh, R.raw.delapan, R.raw.sembilan, R.raw.sepuluh, R.raw.sebelas, R.raw.duabelas, R.raw.tigabelas,
		R.raw.empatbelas, R.raw.limabelas, R.raw.enambelas, R.raw.tujuhbelas, R.raw.delapanbelas, R.raw.sembilanbelas, R.raw.duapuluh, R.raw.duasatu,
		R.raw.duadua, R.raw.duatiga, R.raw.duaempat, R.raw.dualima, R.raw.duaenam, R.raw.duatujuh, R.raw.duadelapan, R.raw.duasembilan, R.raw.tigapuluh}; 
	
	public imagestore() {
	}
	// combine 2 image with same width and height
	// result is a bitmap
	public static Bitmap imagecombine(Context ctx, int gmbr1, int gmbr2, int result) {
		//result tidak boleh lebih dari 99 dan nilai gambar 0 sampai 9
		String ar = String.valueOf(result);
		// The result is split into its first two characters, so 47 gives hasil1 4 and hasil2 7; a
		// one-digit result has no charAt(1) and throws.
		int hasil1 = Integer.parseInt(String.valueOf(ar.charAt(0)));
		int hasil2 = Integer.parseInt(String.valueOf(ar.charAt(1)));
		Log.i("BACA",hasil1+"----"+hasil2+"-result->"+result);
		Bitmap bmOverlayb12 = BitmapFactory.decodeResource(ctx.getResources(), number_image[hasil1]); 
		Bitmap bmOverlayb22 = BitmapFactory.decodeResource(ctx.getResources(), number_image[hasil2]);
		// The width is the sum of both images and the height is taken from the first image only,
		// so a taller second image is cut off.
		Bitmap bmOverlayb = Bitmap.createBitmap(bmOverlayb12.getWidth()+bmOverlayb22.getWidth() , bmOverlayb12.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(bmOverlayb);
		 canvas.drawBitmap(bmOverlayb12,0f,0f,null);
		 // The second digit is drawn starting at the right edge of the first.
		 canvas.drawBitmap(bmOverlayb22,bmOverlayb12.getWidth(),0f,null);
		return bmOverlayb;
	}
	// combine a number image with the empty image
	// result is a bitmap
	public static Bitmap imagecombine(Context ctx, int gmbr1) {
		Bitmap bmOverlayb12 = BitmapFactory.decodeResource(ctx.getResources(), number_image[gmbr1]); 
		// The blank image fills the right-hand place, so a single digit keeps the two-slot width.
		Bitmap bmOverlayb22 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.kosong);
		Bitmap bmOverlayb = Bitmap.createBitmap(bmOverlayb12.getWidth()+bmOverlayb22.getWidth() , 
				bmOverlayb12.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(bmOverlayb);
		 canvas.drawBitmap(bmOverlayb12,0f,0f,null);
		 canvas.drawBitmap(bmOverlayb22,bmOverlayb12.getWidth(),0f,null);
		return bmOverlayb;
	}
	// release media player
	public static MediaPlayer MPrelease(MediaPlayer MPlayer) {
		if (MPlayer != null) {
			MPlayer.release();
			// This clears only the parameter, so callers must assign the returned null to their
			// own field.
			MPlayer=null;
		}
		return MPlayer;
	}
	
}
