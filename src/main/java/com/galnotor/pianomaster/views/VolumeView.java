/*
 * Draws a horizontal volume slider: a filled bar up to the pointer, an unfilled bar after it, and
 * a pointer bitmap centred on progressX. onLayout reads the stored volume from the
 * "soundValumeKey" preference, treats it as a percentage and turns it into a pointer x. Touch
 * moves progressX, and setProgress turns it back into a percentage for the ProgressListener. A
 * drag starts only when a down or move lands on the pointer, and it lasts until an up or cancel. A
 * listener must be set before the slider is touched, because setProgress calls it without a null
 * check.
 */
package com.galnotor.pianomaster.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pianomaster.R;
import com.galnotor.pianomaster.util.BitmapCache;
import com.galnotor.pianomaster.util.PreferenceStore;

public class VolumeView extends View{
	private Bitmap pointerBitmap;
	/**
	 * The track begins and ends this far inside the view edges, so the pointer never draws past
	 * them.
	 */
	private float pointerHalfWidth;
	/**
	 * Track length: the view width minus one pointer width.
	 */
	private float trackLength;
	/**
	 * Pointer centre x, from pointerHalfWidth at 0% to width minus pointerHalfWidth at 100%.
	 */
	private float progressX;
	private Matrix m = new Matrix();
	private ProgressListener progressListener;
	private NinePatchDrawable fillBar;
	private NinePatchDrawable unfillBar;
	/**
	 * True from grabbing the pointer until an up or cancel.
	 */
	private boolean dragging;



	public VolumeView(Context context) {
		super(context);
		loadDrawables();
	}

	public VolumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadDrawables();
	}

	public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadDrawables();
	}

	private void loadDrawables() {
		pointerBitmap = BitmapCache.getBitmap(R.drawable.volume_pointer,getContext());
		// The casts require both resources to be nine-patch drawables.
		fillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.volume_fill_bar);
		unfillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.volume_unfill_bar);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Shift binds looser than + and -, so the top is (height - barHeight)/2 and the bottom is
		// (height + barHeight)/2: height 40 with a 10 px bar gives 15 to 25.
		fillBar.setBounds((int) pointerHalfWidth, getHeight() - fillBar.getMinimumHeight() >> 1,
				(int) progressX, getHeight() + fillBar.getMinimumHeight() >> 1);
		fillBar.draw(canvas);
		unfillBar.setBounds((int) progressX, getHeight() - unfillBar.getMinimumHeight() >> 1,
				getWidth() - (int) pointerHalfWidth,getHeight() +unfillBar.getMinimumHeight() >> 1);
		unfillBar.draw(canvas);
		m.reset();
		// The same precedence centres the bitmap vertically, and the x offset puts the bitmap's
		// centre on progressX.
		m.postTranslate( progressX - (pointerBitmap.getWidth() >> 1),getHeight()-pointerBitmap.getHeight() >> 1);
		canvas.drawBitmap(pointerBitmap,m,null);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		pointerHalfWidth = pointerBitmap.getWidth() >> 1;
		trackLength = getWidth() - pointerHalfWidth * 2;
		// At width 220 with a 20 px pointer, the half width is 10 and the track is 200, so a
		// stored 50 gives progressX 110. The cast requires the preference to hold an Integer.
		progressX = trackLength *((Integer) PreferenceStore.getPreference(getContext(),"soundValumeKey")).intValue()/100f + pointerHalfWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// The hit test requires x within half a pointer of progressX, y inside the pointer's
			// vertically centred band, and x inside the track.
			if (event.getX() >= progressX-pointerHalfWidth && event.getX() <= progressX+pointerHalfWidth &&
					event.getY() >= getHeight()-pointerBitmap.getHeight() >> 1 && event.getY()<=getHeight() + pointerBitmap.getHeight() >> 1 &&
					event.getX()>=pointerHalfWidth && event.getX() <= getWidth()-pointerHalfWidth
					){
				progressX= event.getX();
				setProgress(progressX);
				dragging = true;
			}
		}else if (event.getAction() == MotionEvent.ACTION_MOVE){
			if (!dragging){
				if (event.getX() >= progressX-pointerHalfWidth && event.getX() <= progressX+pointerHalfWidth &&
						event.getY() >= getHeight()-pointerBitmap.getHeight() >> 1 && event.getY()<=getHeight() + pointerBitmap.getHeight() >> 1 &&
						event.getX()>= pointerHalfWidth && event.getX() <= getWidth()-pointerHalfWidth
						){
					progressX= event.getX();
					setProgress(progressX);
					dragging = true;
				}
			}else {
				// While dragging, positions outside the track are ignored rather than clamped, so
				// the pointer stays at its last valid x.
				if (dragging && event.getX() >= pointerHalfWidth && event.getX() <= getWidth()-pointerHalfWidth){
					progressX = event.getX();
					setProgress(progressX);
				}
			}
		}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			// An up or a cancel ends a drag.
			dragging = false;
		}
		// The view redraws after every event, including ones that changed nothing.
		invalidate();
		return true;

	}

	public void setProgress(float progressX) {
		// This reverses the onLayout mapping: x 110 with half width 10 and track 200 gives
		// 100/200*100 = 50, and the int cast truncates.
		progressListener.onProgressChanged( (int) ((progressX-pointerHalfWidth)/trackLength*100));
		invalidate();
	}

	public void setProgressListener(ProgressListener progressListener){
		this.progressListener = progressListener;
	}


	public interface ProgressListener {
		void onProgressChanged(int progress);
	}
}
