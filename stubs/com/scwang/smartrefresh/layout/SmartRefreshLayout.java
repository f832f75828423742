/*
 * Small working replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no
 * registry serves: a pull-to-refresh / pull-to-load-more layout around one content view.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (a list, or a layout with a list in it). Pulling down while the content
 * is at its top refreshes; pulling up (or scrolling) to its end loads more. The layout stays in the
 * refreshing / loading state until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    /** How far the content must be pulled (px) to start a refresh or a load-more. */
    private final float mTriggerDistance;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    /** Set once setEnableLoadmore is called; until then a load-more listener turns load-more on. */
    private boolean mManualLoadmore = false;
    private boolean mEnableAutoLoadmore = true;
    private boolean mNoMoreData = false;
    private int mState = STATE_NONE;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int mDrag = 0;
    private RecyclerView mList;
    /** Auto load-more: the list was scrolled down to its end. */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mEnableAutoLoadmore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    /** Starts a refresh on the next main-loop turn, as if the content had been pulled down. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        post(() -> {
            if (mState == STATE_NONE) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(STATE_REFRESHING);
    }

    /** Ends a running refresh; success only changes what the original's header would show. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finish(STATE_REFRESHING);
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finish(STATE_LOADING);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finish(STATE_LOADING);
    }

    /** Ends a running load-more and turns load-more off from then on. */
    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        mNoMoreData = true;
        return finish(STATE_LOADING);
    }

    /**
     * Clears the state at once, with no animation; the library instead animates its header or
     * footer back first, and this stub has no header or footer to show.
     */
    private RefreshLayout finish(int runningState) {
        if (mState == runningState) {
            mState = STATE_NONE;
        }
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (mState != STATE_NONE || !mEnableLoadmore || mNoMoreData) {
            return;
        }
        mState = STATE_LOADING;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDrag == 0) {
            mDrag = dragDirection(ev.getY() - mDownY);
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (mDrag == 0) {
                mDrag = dragDirection(dy);
            }
            // The content follows the finger at half speed, only in the pulled direction.
            getChildAt(0).setTranslationY(mDrag > 0 ? Math.max(dy, 0) / 2 : mDrag < 0 ? Math.min(dy, 0) / 2 : 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getChildAt(0).animate().translationY(0);
            if (action == MotionEvent.ACTION_UP && mDrag > 0 && dy / 2 >= mTriggerDistance) {
                startRefresh();
            } else if (action == MotionEvent.ACTION_UP && mDrag < 0 && -dy / 2 >= mTriggerDistance) {
                startLoadmore();
            }
            mDrag = 0;
        }
        // Taking the down event keeps the gesture here when the content does not take it.
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 if this move is not ours. */
    private int dragDirection(float dy) {
        // The list inside the content decides whether the content is at its top or end.
        View scrolling = mList != null ? mList : getChildAt(0);
        if (mState != STATE_NONE) {
            return 0;
        } else if (dy > mTouchSlop && mEnableRefresh && !scrolling.canScrollVertically(-1)) {
            return 1;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !mNoMoreData && !scrolling.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    /** The content itself if it is a list, else the first list inside it, else null. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mList = findList(getChildAt(0));
        if (mList != null) {
            mList.addOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mList != null) {
            mList.removeOnScrollListener(mScrollListener);
        }
        super.onDetachedFromWindow();
    }
}
