/*
 * Shows an elapsed time as zero-padded minutes and seconds, centred in the view. It shrinks its
 * font until the text fits the width. startTimer schedules a TimeTickTask on the view's own Timer
 * with no delay and a one-second period, and stopTimer cancels that task. The min and seconds
 * fields it displays are package-visible and also have setters, and resetTime zeroes both.
 * onDetachedFromWindow cancels the Timer itself, and a cancelled Timer takes no new tasks.
 */
package com.galnotor.pianomaster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galnotor.pianomaster.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimeView extends View{
	private Paint paint;
	int min = 0;
	int seconds = 0;
	/**
	 * One Timer thread per view, created along with the view.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask;
	private int textWidth =0;
	private boolean timerStart;
	/**
	 * Font size in dp. onDraw lowers it for good whenever the text is too wide, and onLayout
	 * reapplies the current value.
	 */
	private int textSize = 15;



	public TimeView(Context context) {
		super(context);
		initPaint();
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(DensityUtil.dpToPx(textSize,getContext()));
	}

	/**
	 * 获取计时器状态
	 * @return
	 */
	public boolean getTimerStart() {
		return timerStart;
	}

	/**
	 * 获取分
	 * @return
	 */
	public int getMin() {
		return min;
	}

	/**
	 * 获取秒
	 * @return
	 */
	public int getSeconds() {
		return seconds;
	}

	/**
	 * 设置计时状态
	 * @param b
	 */
	public void setTimerStart(boolean b) {
		timerStart = b;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	/**
	 * 获求当前时间
	 * @return
	 */
	public String getTime(){
		// Both parts are padded to two digits, so 5 minutes 7 seconds gives "05:07". Minutes above
		// 99 keep all their digits, as in "125:30".
		String time1 = "";
		String time2 = "";
		if (seconds > 9){
			time2 += seconds+"";
		}else {
			time2 += "0"+seconds;
		}

		if (min> 9){
			time1 += min+"";
		}else {
			time1 += "0"+min;
		}
		return time1+":"+time2;
	}



	@Override
	protected void onDraw(Canvas canvas) {
		// Baseline offset: the text size minus half the descent. Adding half of this to the
		// vertical centre roughly centres the glyphs.
		int textHeight = (int) (paint.getTextSize() - (paint.descent()/2));
		textWidth = (int) paint.measureText(getTime());
		// Shrinks the font one dp per step and measures again. The smaller textSize is kept, so
		// later frames start from it and the font never grows back.
		while (textWidth > getWidth()){
			textSize --;
			paint.setTextSize(DensityUtil.dpToPx(textSize,getContext()));
			textWidth = (int) paint.measureText(getTime());
			textHeight = (int) (paint.getTextSize() - (paint.descent()/2));
		}
		// >>1 halves the values: at width 200 with text 80 px wide, x is 60.
		canvas.drawText(getTime(),(getWidth()>>1)-(textWidth>>1),(getHeight()>>1)+(textHeight>>1), paint);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		paint.setTextSize(DensityUtil.dpToPx(textSize,getContext()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 开始计时
	 */
	public void startTimer() {
		timerStart =true;
		// The null check stops repeated start calls from scheduling a second task. stopTimer nulls
		// the field, so the next start schedules a fresh task.
		if (timerTask == null) {
			timerTask = new TimeTickTask(this);
				timer.schedule(timerTask, 0, 1000);
		}
	}

	/**
	 * 停止计时
	 */
	public void stopTimer(){
		timerStart =false;
		if (timerTask !=null){
			// Cancelling the task leaves the Timer thread alive for a later start.
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the Timer's thread, which would otherwise keep this view and its screen alive.
		timer.cancel();
	}

	/**
	 * 重置时间
	 */
	public void resetTime(){
		seconds =0;
		min =0;
		// The scheduled task is left alone, so a running timer stays scheduled.
		invalidate();
	}
}
