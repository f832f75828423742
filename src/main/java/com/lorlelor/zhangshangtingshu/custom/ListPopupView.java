/*
 * Popup window showing a list of IBaseSleepAndSpeed items in a RecyclerView, with a close button.
 * The constructor inflates the layout and sizes the window to full width and half the screen
 * height. It then runs intView, which builds the list and its adapter, and intEvent, which wires
 * the close button. Callers push items with setData, mark an item with setCurrentPosition and
 * receive row clicks through setPopupRvOnClickListener. All three hand off to the one
 * NewPopupRvAdapter.
 */
package com.lorlelor.zhangshangtingshu.custom;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.adapter.IPopupRvAdapterListener;
import com.lorlelor.zhangshangtingshu.adapter.NewPopupRvAdapter;
import com.lorlelor.zhangshangtingshu.util.DeviceUtils;
import com.lorlelor.zhangshangtingshu.util.statusbar.SizeUtils;
import com.lorlelor.zhangshangtingshu.version3.bean.IBaseSleepAndSpeed;

import java.util.List;

/**
 * 列表弹出框
 */

public class ListPopupView extends PopupWindow
{
    private final View mView;
    private TextView mClose_bt;
    private RecyclerView mListContents_Rv;
    private NewPopupRvAdapter mNewPopupRvAdapter;

    public ListPopupView()
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half of the reported screen height becomes the window height, replacing the WRAP_CONTENT
        // height passed to super; for example, 1920 px gives 960 px.
        int screenHeight = DeviceUtils.getScreenHeight(XApplication.getAppContext()) / 2;
        mView = LayoutInflater.from(XApplication.getAppContext()).inflate(R.layout.player_list_popup, null);
        setContentView(mView);
        setHeight(screenHeight);
        //设置具体的背景颜色
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the window dismiss it.
        setOutsideTouchable(true);

        // intView must run before intEvent, since intEvent uses the close button that intView
        // finds.
        intView();

        intEvent();
    }

    public void setData(List<IBaseSleepAndSpeed> data) {
        if (null != mNewPopupRvAdapter) {
            mNewPopupRvAdapter.setData(data);
        }
    }

    public void setCurrentPosition(int position) {
        mNewPopupRvAdapter.setPosition(position);
    }

    private void intView() {
        mClose_bt = (TextView) mView.findViewById(R.id.close_popup);
        mListContents_Rv = (RecyclerView) mView.findViewById(R.id.list_contents);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(mListContents_Rv.getContext());
        mListContents_Rv.setLayoutManager(layoutManager);
        mListContents_Rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a bottom offset from SizeUtils.dip2px1 with 0.5f, which leaves a
                // thin gap between rows.
                outRect.bottom = SizeUtils.dip2px1(mView.getContext(), 0.5f);
            }
        });
        // This adapter instance is the target of every later setData, setCurrentPosition and
        // listener call.
        mNewPopupRvAdapter = new NewPopupRvAdapter();
        mListContents_Rv.setAdapter(mNewPopupRvAdapter);
    }

    private void intEvent() {
        mClose_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setPopupRvOnClickListener(IPopupRvAdapterListener iPopupRvAdapterListener) {
        mNewPopupRvAdapter.setIPopupRvAdapterListener(iPopupRvAdapterListener);
    }
}
