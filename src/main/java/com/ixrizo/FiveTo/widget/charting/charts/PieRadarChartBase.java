/*
 * Turns a round chart by dragging and keeps it turning after release. Each drag sample turns the
 * finger's position into an angle around the content rectangle's centre. The chart's rotation
 * follows how far that angle has changed since the drag began. The change since the previous
 * sample gives a velocity in degrees per millisecond. On release, that velocity drives a per-frame
 * runnable that shrinks it by the friction coefficient until it drops below a threshold, while
 * subclasses draw from mRotationAngle and map touches with the same angle helpers.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.data.ChartData;

/**
 * Round charts: they start at the top (rotation 270 degrees, clockwise), and a drag turns them
 * when rotation is on; after the finger lets go they keep turning and slow down unless drag
 * deceleration is off.
 */
public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {

    /**
     * Degrees, in the same convention as getAngleForPoint; 270 puts the start straight above the
     * centre.
     */
    protected float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    /**
     * Finger angle and chart rotation when the drag began; the rotation during a drag is derived
     * from these rather than summed sample by sample.
     */
    private float mStartAngle, mStartRotation;
    private float mLastAngle;
    private long mLastTime;
    /**
     * Signed degrees per millisecond, positive clockwise.
     */
    private float mAngularVelocity;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    protected float getCenterX() {
        return mViewPortHandler.getContentRect().centerX();
    }

    protected float getCenterY() {
        return mViewPortHandler.getContentRect().centerY();
    }

    /** The angle of (x, y) around the centre: 0 to the right, growing clockwise. */
    protected float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getCenterY(), x - getCenterX()));
        return (float) ((angle + 360) % 360);
    }

    protected float distanceToCenter(float x, float y) {
        return (float) Math.hypot(x - getCenterX(), y - getCenterY());
    }

    /** The angle of (x, y) measured from where the chart starts. */
    protected float getAngleFromStart(float x, float y) {
        // Java's % keeps the sign, so the +720 and the second % bring the result into 0 to 360: a
        // point at 90 with rotation 270 gives -180, then 540, then 180.
        return ((getAngleForPoint(x, y) - mRotationAngle) % 360 + 720) % 360;
    }

    /**
     * Inverse of getAngleForPoint, with the angle in degrees, returning {x, y}; radius 100 at 270
     * lands 100 px above the centre.
     */
    protected float[] pointOnCircle(float radius, float angle) {
        double rad = Math.toRadians(angle);
        return new float[]{getCenterX() + (float) (radius * Math.cos(rad)), getCenterY() + (float) (radius * Math.sin(rad))};
    }

    protected RectF circleBounds(float cx, float cy, float radius) {
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDragStart(float x, float y) {
        mStartAngle = getAngleForPoint(x, y);
        mStartRotation = mRotationAngle;
        mLastAngle = mStartAngle;
        mLastTime = System.currentTimeMillis();
        // Zeroing here makes a still-pending deceleration step stop at its next run, unless a drag
        // sample has set a new velocity by then.
        mAngularVelocity = 0f;
    }

    @Override
    protected void onDrag(float x, float y) {
        if (!mRotationEnabled) {
            return;
        }
        // Keeps a scrolling parent from taking over the gesture while the chart turns.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float angle = getAngleForPoint(x, y);
        long now = System.currentTimeMillis();
        // Shortest signed step between samples, from -180 to 180, so crossing 0 is not read as a
        // near full turn: going from 350 to 10 gives ((-340 + 540) % 360) - 180 = 20.
        float delta = ((angle - mLastAngle) % 360 + 540) % 360 - 180;
        // Two samples in the same millisecond keep the old velocity instead of dividing by zero.
        if (now > mLastTime) {
            mAngularVelocity = delta / (now - mLastTime);
        }
        mLastAngle = angle;
        mLastTime = now;
        // The start rotation is 0 to 360 and the finger's change is above -360, so adding 360
        // keeps the sum positive before wrapping.
        mRotationAngle = (mStartRotation + angle - mStartAngle + 360) % 360;
        invalidate();
    }

    @Override
    protected void onDragEnd(float x, float y) {
        if (mRotationEnabled && isDragDecelerationEnabled() && mAngularVelocity != 0f) {
            postOnAnimation(mDecelerate);
        }
    }

    private final Runnable mDecelerate = new Runnable() {
        @Override
        public void run() {
            // Each frame keeps the coefficient's share of the speed: 0.5 deg/ms with a coefficient
            // of 0.9 becomes 0.45, turning about 7.2 degrees this frame.
            mAngularVelocity *= getDragDecelerationFrictionCoef();
            if (Math.abs(mAngularVelocity) < 0.001f) {
                return;
            }
            // The factor 16 treats each frame as about 16 ms.
            mRotationAngle = (mRotationAngle + mAngularVelocity * 16f + 360) % 360;
            invalidate();
            postOnAnimation(this);
        }
    };
}
