/*
 * Builds a popup from two children: child 0 is centred horizontally at the top, and child 1 is
 * given child 0's width and pinned to the bottom. onMeasure takes the width from the default
 * measuring, measures child 0 with the parent's specs, and then measures child 1 with child 0's
 * width. It then shrinks the group's height to child 0's height plus half of child 1's height, so
 * child 1 overlaps the lower part of child 0.
 */
package com.galnotor.pianomaster.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PopUpViewGroup extends ViewGroup {
    public PopUpViewGroup(Context context) {
        super(context);
    }

    public PopUpViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopUpViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childAt0 = getChildAt(0);
        View childAt1 = getChildAt(1);
        childAt0.layout(getMeasuredWidth()/2-childAt0.getMeasuredWidth()/2,0,getMeasuredWidth()/2+childAt0.getMeasuredWidth()/2,childAt0.getMeasuredHeight());
        // Child 1 reuses child 0's horizontal span, and its top is raised by 1.2 times its own
        // height: in a 450 px group with child 1 at 100 px, it spans 330 to 450, a box 20% taller
        // than it measured.
        childAt1.layout(getMeasuredWidth()/2-childAt0.getMeasuredWidth()/2,getMeasuredHeight()-(int)(childAt1.getMeasuredHeight()*1.2f),getMeasuredWidth()/2+childAt0.getMeasuredWidth()/2,getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(getChildAt(0), widthMeasureSpec,heightMeasureSpec);

        int widthMeasureSpecs = MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredWidth(),MeasureSpec.getMode(widthMeasureSpec));
        measureChild(getChildAt(1),widthMeasureSpecs,heightMeasureSpec);
        // With child 0 at 400 px and child 1 at 100 px the group is 450 px tall, so child 1's box
        // overlaps child 0 by 70 px.
        setMeasuredDimension(getMeasuredWidth(),getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight()/2);
    }

}
