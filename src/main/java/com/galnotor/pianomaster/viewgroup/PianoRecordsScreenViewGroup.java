/*
 * Splits the area into a top strip and a body below it, each given the group's full width.
 * onMeasure claims exactly the size the parent offers and gives child 0 a height of 194 parts in
 * 1280. Child 1 gets whatever height is left below child 0's measured height. onLayout stacks
 * child 0 at the top and stretches child 1 from child 0's bottom to the group's bottom. Both
 * methods read children 0 and 1 without a count check, so two children are expected.
 */
package com.galnotor.pianomaster.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PianoRecordsScreenViewGroup extends ViewGroup {
    public PianoRecordsScreenViewGroup(Context context) {
        super(context);
    }

    public PianoRecordsScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PianoRecordsScreenViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childAt0 = getChildAt(0);
        childAt0.layout(0,0,childAt0.getMeasuredWidth(), childAt0.getMeasuredHeight());
        View childAt1 = getChildAt(1);
        // The bottom edge is the group's own height, so child 1 fills the rest of the group
        // whatever height it measured.
        childAt1.layout(0,getChildAt(0).getMeasuredHeight(),childAt1.getMeasuredWidth(),getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
        int heightMeasureSpecs0 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((getMeasuredHeight()*194)/1280),MeasureSpec.getMode(heightMeasureSpec));
        int widthMeasureSpecs1 = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.getMode(widthMeasureSpec));
        measureChild(getChildAt(0),widthMeasureSpecs1,heightMeasureSpecs0);

        // This uses child 0's measured height rather than its share, so the two children cover the
        // full height: at 1280 px with child 0 at 194, child 1 gets 1086.
        int heightMeasureSpecs1 = MeasureSpec.makeMeasureSpec((getMeasuredHeight()-getChildAt(0).getMeasuredHeight()),MeasureSpec.getMode(heightMeasureSpec));

        measureChild(getChildAt(1),widthMeasureSpecs1,heightMeasureSpecs1);

    }


}
