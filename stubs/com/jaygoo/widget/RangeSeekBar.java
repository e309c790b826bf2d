// Stand-in for com.jaygoo.widget.RangeSeekBar (RangeSeekBar library, not on a registry): a single-thumb slider over a float range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A slider with one thumb (the left one). The range is 0..100 unless the layout sets the
 * attributes {@code rsb_min} and {@code rsb_max} (plain numbers) or {@link #setRange} changes
 * it. While enabled, a touch moves the thumb to the touched point and reports start, changes and
 * stop to the listener; {@link #setProgress} reports a change that is not from the user.
 */
public class RangeSeekBar extends View {

    /**
     * These colours are fixed here, while the library reads its colours from layout attributes.
     */
    private static final int TRACK_COLOR = 0xFFDDDDDD;
    private static final int PROGRESS_COLOR = 0xFF2196F3;

    private final SeekBar mLeftSeekBar = new SeekBar();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private float mMin = 0;
    private float mMax = 100;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mPaint.setStrokeWidth(3 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only the raw attribute text is parsed, so a resource reference in place of a plain
            // number makes Float.parseFloat throw NumberFormatException.
            if ("rsb_min".equals(attrs.getAttributeName(i))) {
                mMin = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                mMax = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        mLeftSeekBar.progress = mMin;
    }

    boolean isVertical() {
        return false;
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /**
     * The library throws IllegalArgumentException when max is not above min, but this stub accepts
     * any pair. With max below min, clamp yields min for every value: setRange(50, 10) turns
     * progress 30 into max(50, min(10, 30)) = 50.
     */
    public void setRange(float min, float max) {
        mMin = min;
        mMax = max;
        mLeftSeekBar.progress = clamp(mLeftSeekBar.progress);
        invalidate();
    }

    public void setProgress(float value) {
        setProgress(value, false);
    }

    private void setProgress(float value, boolean fromUser) {
        mLeftSeekBar.progress = clamp(value);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftSeekBar.progress, mLeftSeekBar.progress, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    /** The track's ends {x0, y0, x1, y1}: from the minimum to the maximum. */
    private float[] getTrack() {
        if (isVertical()) {
            float x = getWidth() / 2f;
            return new float[]{x, getHeight() - getPaddingBottom() - mThumbRadius, x, getPaddingTop() + mThumbRadius};
        }
        float y = getHeight() / 2f;
        return new float[]{getPaddingLeft() + mThumbRadius, y, getWidth() - getPaddingRight() - mThumbRadius, y};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = (int) (mThumbRadius * 2);
        if (isVertical()) {
            setMeasuredDimension(resolveSize(thickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(thickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] track = getTrack();
        float fraction = mMax > mMin ? (mLeftSeekBar.progress - mMin) / (mMax - mMin) : 0;
        float thumbX = track[0] + (track[2] - track[0]) * fraction;
        float thumbY = track[1] + (track[3] - track[1]) * fraction;
        int alpha = isEnabled() ? 255 : 100;
        mPaint.setColor(TRACK_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawLine(track[0], track[1], track[2], track[3], mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawLine(track[0], track[1], thumbX, thumbY, mPaint);
        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (mListener != null) {
                mListener.onStartTrackingTouch(this, true);
            }
        }
        if (action != MotionEvent.ACTION_CANCEL) {
            float[] track = getTrack();
            float length = isVertical() ? track[1] - track[3] : track[2] - track[0];
            if (length > 0) {
                float offset = isVertical() ? track[1] - event.getY() : event.getX() - track[0];
                setProgress(mMin + (mMax - mMin) * offset / length, true);
            }
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            mListener.onStopTrackingTouch(this, true);
        }
        return true;
    }
}
