/*
 * Sizes its height to the current page by measuring twice. The first pass is the normal ViewPager
 * measure. The current page is then measured at the pager's width with unlimited height, and the
 * pager is measured again with exactly that height. This applies only when the adapter is an
 * ObjectAtPositionPagerAdapter whose current page is a View; otherwise the normal measure stands.
 * Selecting a page requests a new layout so the height follows the new page.
 */
package com.dravovex.ipl.utils.wcviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

// A ViewPager whose height wraps the page shown
public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        // Passes null attributes to the two-argument constructor, so both constructors install the
        // page listener.
        this(context, null);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass sets getMeasuredWidth, which the page measurement below needs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getAdapter() instanceof ObjectAtPositionPagerAdapter) {
            Object page = ((ObjectAtPositionPagerAdapter) getAdapter()).getObjectAtPosition(getCurrentItem());
            if (page instanceof View) {
                View view = (View) page;
                // If the page measures 300 px tall at this width, the pager is measured at exactly
                // 300 px, whatever height its parent offered.
                view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }
}
