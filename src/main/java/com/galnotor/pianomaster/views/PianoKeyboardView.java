/*
 * Draws a ten-key window of the keyboard and maps touches to key numbers, while subclasses decide
 * what a press does through the four abstract callbacks. moveToKey shifts the window and onLayout
 * sizes the keys to the view width. onDraw and keyAt share one geometry: a black key spans the
 * last quarter of its white key and the first quarter of the next, over the top 53% of the height.
 * pressedKeys records the key each pointer went down on, so the up event reports that same key.
 */
package com.galnotor.pianomaster.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pianomaster.R;
import com.galnotor.pianomaster.util.BitmapCache;

/**
 * The playable keyboard: a window of 10 of the 88-key piano's 52 white keys, with the black keys
 * over their upper part. White keys are numbered 1 to 52 and black keys 1 to 36 from the left.
 * Each finger on a key reports it down, and lifting that finger reports it up.
 */
public abstract class PianoKeyboardView extends View {

	/**
	 * Key types of the 52 white keys, as in PianoFullStripView: 1 black key to the right only,
	 * 2 both sides, 3 no black key to the right, 4 the last key.
	 */
	public static final int[] KEY_TYPES = new int[52];
	/**
	 * Number (1 to 36) of the black key to the right of each white key; 0 where there is none.
	 */
	public static final int[] BLACK_KEY_NUMBERS = new int[52];

	static {
		int black = 0;
		for (int i = 0; i < 52; i++) {
			// Indexes 0 and 1 lead in, then the seven-key pattern repeats from index 2; for
			// example index 7 gives (7-2)%7 = 5, which is type 2.
			KEY_TYPES[i] = i == 0 ? 1 : i == 1 ? 3 : i == 51 ? 4 : "1231223".charAt((i - 2) % 7) - '0';
			// Counting types 1 and 2 gives 36 black keys: one after index 0 and five in each of
			// the seven repeats.
			if (KEY_TYPES[i] == 1 || KEY_TYPES[i] == 2) BLACK_KEY_NUMBERS[i] = ++black;
		}
	}

	private static final int VISIBLE_KEYS = 10;
	private static final float BLACK_KEY_HEIGHT = 0.53f;

	/** White keys n+1 ... n+10 are shown; the strip starts its window at 25. */
	private int firstKey = 25;
	private float keyW;
	private Bitmap blackKey;
	/** Pointer id to its key: a white key's number, or minus a black key's number. */
	private final SparseIntArray pressedKeys = new SparseIntArray();

	public PianoKeyboardView(Context context) {
		super(context);
	}

	public abstract void onWhiteKeyDown(int keyIndex);

	public abstract void onWhiteKeyUp(int keyIndex);

	public abstract void onBlackKeyDown(int keyIndex);

	public abstract void onBlackKeyUp(int keyIndex);

	/**
	 * Shows white keys n+1 ... n+10.
	 */
	public void moveToKey(int n) {
		// Clamped to 0 to 42, so the window never runs past key 52.
		firstKey = Math.max(0, Math.min(52 - VISIBLE_KEYS, n));
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		keyW = getWidth() / (float) VISIBLE_KEYS;
		blackKey = BitmapCache.getBitmap(R.drawable.black_key, getContext());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		for (int k = 0; k < VISIBLE_KEYS; k++) {
			int key = firstKey + k;
			// White keys are stored 1-based, hence key + 1; only white keys get the touched
			// bitmap.
			Bitmap bitmap = pressedKeys.indexOfValue(key + 1) >= 0
					? BitmapCache.getTouchKey(KEY_TYPES[key], getContext())
					: BitmapCache.getWhiteKey(KEY_TYPES[key], getContext());
			if (bitmap != null) canvas.drawBitmap(bitmap, null, new RectF(k * keyW, 0, (k + 1) * keyW, getHeight()), null);
		}
		// The black key right of the key before the window shows in part at the left edge.
		for (int k = -1; k < VISIBLE_KEYS; k++) {
			int key = firstKey + k;
			if (key >= 0 && BLACK_KEY_NUMBERS[key] > 0 && blackKey != null) {
				// The black key is drawn from 0.75 to 1.25 key widths, the same span that keyAt
				// tests.
				canvas.drawBitmap(blackKey, null, new RectF((k + 0.75f) * keyW, 0, (k + 1.25f) * keyW, getHeight() * BLACK_KEY_HEIGHT), null);
			}
		}
	}

	/**
	 * A white key's number, or minus a black key's number, at the point; black keys are hit first.
	 */
	private int keyAt(float x, float y) {
		int k = (int) Math.floor(x / keyW);
		if (y < getHeight() * BLACK_KEY_HEIGHT) {
			// The point lies on the right black key of window key k, or the left one of key k.
			int left = x - k * keyW >= 0.75f * keyW ? k : (x - k * keyW < 0.25f * keyW ? k - 1 : -2);
			int key = firstKey + left;
			if (left > -2 && key >= 0 && key < 52 && BLACK_KEY_NUMBERS[key] > 0) return -BLACK_KEY_NUMBERS[key];
		}
		// Clamping keeps a touch at the very right edge, where k equals 10, on the last visible
		// key.
		return firstKey + Math.max(0, Math.min(VISIBLE_KEYS - 1, k)) + 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		// Moves are not handled, so a sliding finger keeps the key it went down on until it lifts.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				int key = keyAt(event.getX(index), event.getY(index));
				pressedKeys.put(pointerId, key);
				if (key > 0) onWhiteKeyDown(key);
				else onBlackKeyDown(-key);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				int i = pressedKeys.indexOfKey(pointerId);
				if (i >= 0) release(i);
				break;
			case MotionEvent.ACTION_CANCEL:
				while (pressedKeys.size() > 0) release(0);
				break;
		}
		invalidate();
		return true;
	}

	private void release(int i) {
		int released = pressedKeys.valueAt(i);
		pressedKeys.removeAt(i);
		if (released > 0) onWhiteKeyUp(released);
		else onBlackKeyUp(-released);
	}
}
