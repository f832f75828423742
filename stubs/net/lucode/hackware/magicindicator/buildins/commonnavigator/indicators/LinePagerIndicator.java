/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): a line under the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A 3dp line under the whole selected title, or under its text only (MODE_WRAP_CONTENT). */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The library also has MODE_EXACTLY for a line of fixed width, but this stub has only these
     * two modes.
     */
    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private float mRoundRadius;
    private List<Integer> mColors = Arrays.asList(0xFFFFFFFF);
    private int mIndex;
    private View mTitleView;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageSelected(int index, View titleView) {
        mIndex = index;
        mTitleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleView == null) {
            return;
        }
        float left = mTitleView.getLeft();
        float right = mTitleView.getRight();
        if (mMode == MODE_WRAP_CONTENT && mTitleView instanceof TextView) {
            TextView title = (TextView) mTitleView;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            left = (left + right - textWidth) / 2;
            right = left + textWidth;
        }
        // The line jumps to the selected title, while the library's indicator slides between
        // titles as the page scrolls.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        mPaint.setColor(mColors.get(mIndex % mColors.size()));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
