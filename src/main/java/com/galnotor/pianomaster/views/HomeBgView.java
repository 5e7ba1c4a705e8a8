/*
 * Draws one background image stretched over the whole view. onLayout decodes the bitmap at a
 * sample size matched to the view's current width and height. onDraw scales it into the view's
 * bounds, so it relies on layout running before the first draw, as it does in the normal view
 * pass.
 */
package com.galnotor.pianomaster.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnotor.pianomaster.R;
import com.galnotor.pianomaster.util.BitmapCache;

public class HomeBgView extends View {
	private Bitmap background;

	public HomeBgView(Context context) {
		super(context);
	}

	public HomeBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeBgView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null source rect takes the whole bitmap, which is scaled to the view's rect without
		// keeping its aspect ratio.
		canvas.drawBitmap(background,null,new RectF(0,0,getWidth(),getHeight()),null);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The image is decoded again on every layout pass, because the changed flag is not
		// checked.
		background = BitmapCache.decodeSampledBitmap(this.getResources(), R.drawable.home_bg, getWidth(), getHeight());

	}


}
