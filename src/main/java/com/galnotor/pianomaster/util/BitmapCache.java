/*
 * Decodes drawable resources into bitmaps and keeps them in one static Hashtable for the life of
 * the process. Entries are keyed by strings: the resource id for getBitmap and
 * decodeSampledBitmap, the bare key type for getWhiteKey, and "black" plus the key type for
 * getTouchKey, whose images come from the touch drawables. Nothing is evicted, so each bitmap
 * stays in memory once loaded.
 */
package com.galnotor.pianomaster.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galnotor.pianomaster.R;

import java.util.Hashtable;

public class BitmapCache {
	/**
	 * One table for all methods, so keys from the different getters share it.
	 */
	private static Hashtable<String, Bitmap> cache = new Hashtable<String, Bitmap>();
	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
       
		int height = options.outHeight;
        int width = options.outWidth;
        
        Log.d("req size ", reqWidth+" -- "+reqHeight);
        Log.d("origanl bit size ", width+" -- "+height);
        
		
        int inSampleSize = 1;
        // Only images larger than the request in some dimension are downsampled; otherwise 1 keeps
        // full size. Example: an 800x1000 source with 200x200 requested gives halves of 400 and
        // 500. The loop doubles to 2, then stops because 400/2=200 is not above 200, so it returns
        // 2 and decoding yields 400x500.
        if (height > reqHeight || width > reqWidth) {
        	
        	
        	final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (((halfHeight / inSampleSize) > reqHeight)
                    && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
            
        }
        
        Log.d("sample size ", "samaple size");
        
        return inSampleSize;
    }
	
	public static Bitmap getBitmap(int key,Context context){
		Bitmap bit = null;
		if(cache.containsKey(key+"")){
			bit= cache.get(key + "");
		}else{
			bit = BitmapFactory.decodeResource(context.getResources(), key);
			// Null decodes aren't cached, so a failing id is decoded again on each call.
			if(bit != null) cache.put(key + "", bit);
		}
		return bit;
	}
	
	public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
		
		Bitmap bit = null;
		// The cache key is the resource id alone, so after the first decode, later calls return
		// that bitmap whatever size they request.
		if(cache.containsKey(resId+"")){
			bit= cache.get(resId + "");
		}else{

			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels, which is
			// all calculateSampleSize needs.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			bit =  BitmapFactory.decodeResource(res, resId, options);
			cache.put(resId + "", bit);
		}
		return bit;
	}
	
	public static Bitmap getWhiteKey(int keyType,Context context){
		Bitmap bit = null;
		if(cache.containsKey(keyType+"")){
			bit= cache.get(keyType +"");
		}else{
			bit = decodeWhiteKey(keyType,context);
			if(bit != null) cache.put(keyType+"", bit);
		}
		return bit;
	}

	public static Bitmap getTouchKey(int keyType,Context context){
        Bitmap bit = null;
        // The "black" prefix keeps these entries apart from getWhiteKey's, which use the bare key
        // type.
        if(cache.containsKey("black"+keyType+"")){
            bit= cache.get("black"+keyType +"");
        }else{
            bit = decodeTouchKey(keyType,context);
            if(bit != null) cache.put("black"+keyType+"", bit);
        }
        return bit;
    }
	
	private static Bitmap decodeWhiteKey(int keyType,Context context){
		Resources res = context.getResources();
		// Key types 1 to 4 map to four white-key drawables; any other value decodes nothing and
		// returns null.
		switch(keyType){
		case 1:
			return BitmapFactory.decodeResource(res, R.drawable.white_key_right_ts);
		case 2:
			return BitmapFactory.decodeResource(res, R.drawable.white_key_both_ts);
		case 3:
            return BitmapFactory.decodeResource(res, R.drawable.white_key_left_ts);
		case 4:
            return BitmapFactory.decodeResource(res, R.drawable.full_key_white);
		}
		return null;
	}


    private static Bitmap decodeTouchKey(int keyType,Context context){
        Resources res = context.getResources();
        // Same 1 to 4 mapping as decodeWhiteKey, using the touch variants.
        switch(keyType){
            case 1:
                return BitmapFactory.decodeResource(res, R.drawable.white_key_right_ts_touch);
            case 2:
                return BitmapFactory.decodeResource(res, R.drawable.white_key_both_ts_touch);
            case 3:
                return BitmapFactory.decodeResource(res, R.drawable.white_key_left_ts_touch);
            case 4:
                return BitmapFactory.decodeResource(res, R.drawable.full_key_touch);
        }
        return null;
    }
			
}
