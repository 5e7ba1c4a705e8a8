/*
 * Places one child at the top and one at the bottom of an area that takes the parent's full
 * offered size. Child 1 is measured first with 395 parts in 1280 of the height and laid out at the
 * top. Child 0 is then measured with 945 parts and anchored to the bottom edge. The shares add up
 * to 1340 parts, so when both children take their offered heights they overlap by 60 parts in
 * 1280. Child 1 is drawn after child 0 under the default index drawing order, so it covers child
 * 0's top edge.
 */
package com.galnotor.pianomaster.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PianoScreenViewGroup extends ViewGroup {
    public PianoScreenViewGroup(Context context) {
        super(context);
    }

    public PianoScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PianoScreenViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childAt0 = getChildAt(0);
        //layout参数：左边，顶边，右边，底边
        childAt0.layout(0,getHeight()-childAt0.getMeasuredHeight(), childAt0.getMeasuredWidth(), getHeight());
        View childAt1 = getChildAt(1);
        childAt1.layout(0,0,childAt1.getMeasuredWidth(),childAt1.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));

        int heightMeasureSpecs1 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*395)/1280),MeasureSpec.getMode(heightMeasureSpec));
        // Both children get the group's measured width with the parent's width mode.
        int widthMeasureSpecs1 = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.getMode(widthMeasureSpec));

        measureChild(getChildAt(1),widthMeasureSpecs1,heightMeasureSpecs1);

        int heightMeasureSpecs0 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*945)/1280),MeasureSpec.getMode(heightMeasureSpec));

        measureChild(getChildAt(0),widthMeasureSpecs1,heightMeasureSpecs0);
    }

}
