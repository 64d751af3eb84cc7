/*
 * Lays its children out in a row, each as wide and tall as the layout, and shows one at a time by
 * scrolling the layout to that child's left edge. mCurScreen is the index shown; snapToScreen sets
 * it, scrolls and tells the listener, and onLayout scrolls there again after every layout. Touch
 * handling records where a finger goes down and turns a sideways lift beyond the touch slop into a
 * step to the next or previous child.
 */
package com.android.gsc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages its children side by side, one screen wide. A horizontal swipe moves to the next or
 * previous screen, as snapToScreen does.
 */
public class ScrollLayout extends ViewGroup {
    private int mCurScreen;
    private float mLastMotionX;
    private final int mTouchSlop;
    private OnViewChangeListener mOnViewChangeListener;

    public interface OnViewChangeListener {
        void OnViewChange(int view);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }

    public void snapToScreen(int whichScreen) {
        // Clamped to the children: with 5 children, 7 becomes 4 and -1 becomes 0, and the listener
        // is told even when the screen stays the same.
        mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        scrollTo(mCurScreen * getWidth(), 0);
        if (mOnViewChangeListener != null) {
            mOnViewChangeListener.OnViewChange(mCurScreen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get exactly the layout's measured size, so each fills one screen.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans x from i*width; at width 480, child 2 sits from 960 to 1440.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Keeps the current screen in view after a size change.
        scrollTo(mCurScreen * width, 0);
    }

    // Takes the gesture from a child once it moves sideways further than a tap.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The DOWN may go on to a child, so its x is saved here for the later comparison in
            // onTouchEvent.
            mLastMotionX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mLastMotionX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = ev.getX() - mLastMotionX;
            // A finger moving left past the slop goes forward and one moving right goes back;
            // smaller moves leave the screen as it is.
            if (deltaX < -mTouchSlop) {
                snapToScreen(mCurScreen + 1);
            } else if (deltaX > mTouchSlop) {
                snapToScreen(mCurScreen - 1);
            }
        }
        // Returning true keeps MOVE and UP coming after a DOWN that this view took.
        return true;
    }
}
