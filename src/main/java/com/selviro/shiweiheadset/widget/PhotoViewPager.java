/*
 * Behaves as NestedViewPager, except that an exception of either of two types thrown while
 * deciding to intercept a touch ends that check instead of crashing the app.
 */
package com.selviro.shiweiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hjq.widget.layout.NestedViewPager;

public final class PhotoViewPager extends NestedViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截触摸事件时忽略 {@link IllegalArgumentException} 和
     * {@link ArrayIndexOutOfBoundsException}，此时不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Returning false leaves the event with the child views.
            return false;
        }
    }
}
