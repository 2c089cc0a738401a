/*
 * Rotates ViewPager2 pages about their shared edge by 90 degrees per page of offset, so swiping
 * looks like turning a cube.
 */
package com.syrenor.mactivepro.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class CubeTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // A page moving out to the left (-1 to 0) pivots on its right edge; pages beyond +1 are
        // left untouched.
        if (position <= 0) {
            page.setPivotX(page.getMeasuredWidth());
            page.setPivotY(page.getMeasuredHeight()*0.5f);
            page.setRotationY(90 * position);
        } else if (position <= 1) {
            page.setPivotX(0);
            page.setPivotY(page.getMeasuredHeight()*0.5f);
            page.setRotationY(90 * position);
        }
    }
}
