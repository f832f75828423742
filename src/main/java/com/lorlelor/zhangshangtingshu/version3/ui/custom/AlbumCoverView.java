/*
 * Draws a bitmap clipped to the largest circle centred in the view and spins the whole view
 * through View.ROTATION with one endless linear animator. The page sets the first state with
 * initNeedle, then calls start and pause as playback changes; setCoverBitmap can come at any time
 * and only asks for a redraw. Detaching cancels the animator, so a later start begins again from 0
 * degrees.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The play page's round album cover. It turns once every 20 seconds while playing and stops
 * where it is on pause.
 */
public class AlbumCoverView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path mCircle = new Path();
    private final RectF mBounds = new RectF();
    private final ObjectAnimator mRotation;
    private Bitmap mCover;

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Animating the view's own rotation turns everything it draws, so onDraw needs no rotation
        // of its own; 0 to 360 over 20 s at a linear rate is a steady 18 degrees per second.
        mRotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
        mRotation.setDuration(20000);
        mRotation.setInterpolator(new LinearInterpolator());
        mRotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Puts the cover in the state that matches the player when the page opens: turning if it
     * plays, still otherwise. (This view draws no separate needle.)
     */
    public void initNeedle(boolean isPlaying) {
        if (isPlaying) {
            start();
        } else {
            pause();
        }
    }

    /**
     * Starts turning, or goes on from where the last pause left it.
     */
    public void start() {
        // isStarted is false before the first start and after a cancel; a paused animator still
        // counts as started, so it only needs resume to keep its angle.
        if (!mRotation.isStarted()) {
            mRotation.start();
        } else if (mRotation.isPaused()) {
            mRotation.resume();
        }
    }

    public void pause() {
        mRotation.pause();
    }

    public void setCoverBitmap(Bitmap bitmap) {
        mCover = bitmap;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animator would otherwise keep running for a view that is gone.
        mRotation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no cover set, nothing is drawn and the view stays blank.
        if (mCover == null) {
            return;
        }
        // The radius comes from the shorter side: a 300 x 200 view gets radius 100 centred at
        // (150, 100), so the bitmap is scaled into a 200 x 200 square there.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mCircle.reset();
        mCircle.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the circular clip from reaching any drawing that follows.
        canvas.save();
        canvas.clipPath(mCircle);
        canvas.drawBitmap(mCover, null, mBounds, mPaint);
        canvas.restore();
    }
}
