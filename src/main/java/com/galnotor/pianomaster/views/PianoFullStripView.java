/*
 * Draws a miniature of the whole keyboard as a strip of 52 equal key slots. A 10-slot window is
 * left uncovered, and every other slot is overlaid with a background bitmap. onLayout builds the
 * key code list and derives the slot width, the black key geometry and the starting window from
 * the view width. onTouchEvent centres the window on the touch point, clamps it to the strip ends,
 * passes a key index to the PianoKeyboardView set through setPianoView, and redraws. setPianoView
 * must be called before any touch, because the handler calls that view without a null check.
 */
package com.galnotor.pianomaster.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pianomaster.R;
import com.galnotor.pianomaster.util.BitmapCache;

import java.util.Vector;

public class PianoFullStripView extends View {

	/**
	 * Width of one key slot: the view width divided by 52.
	 */
	private float keyW;
	private PianoKeyboardView pianoView;
	private Bitmap whiteKey;
	private Bitmap blackKey;
	private float moveX;
	private float touchX;
	/**
	 * With a width of half a slot, the first black key spans 0.75 to 1.25 slots, centred on the
	 * boundary between slots 0 and 1.
	 */
	private float blackKeyLeft =0;
	private Paint paint = new Paint();
	/**
	 * Holds one code per slot, left to right. The white key bitmap is looked up by code, and no
	 * black key is drawn after a slot whose code is 3.
	 */
	private Vector<Integer> keyCode = new Vector<Integer>();
	/**
	 * Left x, in pixels, of the uncovered 10-slot window.
	 */
	private float keyMoveX =0;
	private float blackKeyWidth;
	private Bitmap bg;


	public PianoFullStripView(Context context) {
		super(context);
	}

	public PianoFullStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PianoFullStripView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 制造白键和黑键
	 */
	private void createB_W() {
		// The list is cleared first so each layout pass rebuilds it instead of appending. It then
		// holds 52 entries, matching the divisor used for keyW.
		keyCode.removeAllElements();
		keyCode.add(1);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(1);
		keyCode.add(2);
		keyCode.add(2);
		keyCode.add(3);
		keyCode.add(4);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		float whiteLeft =0;

		for (int i = 0; i < keyCode.size(); i++) {
			// A code for which no bitmap comes back leaves that slot showing the black fill.
			whiteKey = BitmapCache.getWhiteKey(keyCode.get(i),getContext());
			if (whiteKey!=null) {
				canvas.drawBitmap(whiteKey,null,new RectF(whiteLeft,0,whiteLeft+keyW,getHeight()),null);
			}
			whiteLeft+=keyW;

		}
		float blackLeft = blackKeyLeft;
		// The loop stops before the last slot, so no black key follows it. blackLeft moves one
		// slot per iteration whether or not a key is drawn.
		for (int i = 0; i < keyCode.size()-1; i++) {
			if (keyCode.get(i)!=3)
				if(blackKey!=null)
					canvas.drawBitmap(blackKey,null,new RectF(blackLeft,0,blackLeft+blackKeyWidth,(float) (getHeight()*0.53)),null);
			blackLeft+=keyW;
		}

		float coverLeft =0;
		for (int i = 0; i < keyCode.size(); i++) {
			// Slots whose left edge falls in [keyMoveX, keyMoveX + 10 slots) stay uncovered.
			if (coverLeft>=keyMoveX && (coverLeft<keyMoveX+keyW*10)){

			}else {
				if (bg != null) {
					canvas.drawBitmap(bg, null, new RectF(coverLeft, 0, coverLeft + keyW, getHeight()), paint);
				}
			}
			coverLeft+=keyW;

		}
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		createB_W();
		keyW = getWidth()/52f;
		// The window starts at slot 25 and covers slots 25 to 34.
		keyMoveX = 30* keyW;
		keyMoveX -=5* keyW;
		blackKeyLeft = (float) (keyW*0.75);
		blackKeyWidth = (float) (keyW*0.25)*2;
		bg = BitmapCache.getBitmap(R.drawable.scroll_bg,getContext());
		blackKey = BitmapCache.getBitmap(R.drawable.black_key,getContext());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			touchX = (int) event.getX();
			if (touchX > (int)(keyW *5) && touchX < (getWidth()-(int)(keyW *5))) {
				// Centres the window on the touch: at width 520 (keyW 10), a touch at x 200 gives
				// keyMoveX 150 and moveToKey(16).
				keyMoveX = touchX -  (5* keyW);
				pianoView.moveToKey(((int) (keyMoveX / keyW) + 1));
			}else if(touchX>=(getWidth()-(int) (5* keyW))){
				// Near the right end the window is pinned to the last 10 slots: at width 520 that
				// is 420 and moveToKey(42). Unlike the middle branch, this branch adds no 1.
				keyMoveX = getWidth()-(int) (10* keyW);
				pianoView.moveToKey((int) (keyMoveX / keyW));
			}else {
				// Near the left end the window is pinned at x 0 and moveToKey(0).
				keyMoveX =0;
				pianoView.moveToKey((int) (keyMoveX / keyW));
			}

		}
		// Repeats the ACTION_DOWN clamping on every move, so the window follows the finger.
		if (event.getAction() == MotionEvent.ACTION_MOVE){
			moveX = event.getX();
			touchX = moveX;
			if (touchX> (int) (keyW *5) && touchX <(getWidth()-(int)(5* keyW))){
				keyMoveX = touchX -(5* keyW);
				pianoView.moveToKey(((int) (keyMoveX / keyW))+1);
			}else if(touchX>=(getWidth()-(int) (5* keyW))){
				keyMoveX = getWidth()-(int) (10* keyW);
				pianoView.moveToKey((int) (keyMoveX / keyW));
			}else {
				keyMoveX =0;
				pianoView.moveToKey((int) (keyMoveX / keyW));
			}
		}
		invalidate();
		// Every event is consumed, so the move events keep arriving after the down.
		return true;

	}

	public void setPianoView(PianoKeyboardView l ){
		pianoView = l;
	}
}
