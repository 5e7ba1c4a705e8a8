/*
 * Stacks exactly three children vertically and splits the group's height among them in fixed
 * shares. onMeasure first sizes the group with the default ViewGroup measuring. It then offers
 * each child 310, 661 or 309 parts in 1280 of that height, keeping the parent's height mode and
 * passing the full width spec. onLayout puts child 0 at the top, child 1 right under it and child
 * 2 against the bottom edge. With any other child count neither method touches the children.
 */
package com.galnotor.pianomaster.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class HomeViewGroup extends ViewGroup {
	public HomeViewGroup(Context context) {
		super(context);
	}

	public HomeViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() ==3){
			getChildAt(0).layout(0,0,getMeasuredWidth(),getChildAt(0).getMeasuredHeight());
			// Child 1 starts at child 0's measured bottom, so its position follows whatever height
			// child 0 actually took.
			getChildAt(1).layout(0,getChildAt(0).getMeasuredHeight(),getMeasuredWidth(),getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight());
			// Child 2 is anchored to the bottom rather than stacked, so any gap or overlap with
			// child 1 shows up between the two.
			getChildAt(2).layout(0,getMeasuredHeight()-getChildAt(2).getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() == 3){
			// Integer division truncates: at 1920 px the three shares come out as 465, 991 and
			// 463, which sum to 1919.
			int childheightMeasureSpacs = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*310)/1280),MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(0),widthMeasureSpec,childheightMeasureSpacs);
			int childheightMeasureSpacs1 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*661)/1280),MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(1),widthMeasureSpec,childheightMeasureSpacs1);
			int childheightMeasureSpacs2 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*309)/1280),MeasureSpec.getMode(heightMeasureSpec));
			measureChild(getChildAt(2),widthMeasureSpec,childheightMeasureSpacs2);
		}
	}
}
