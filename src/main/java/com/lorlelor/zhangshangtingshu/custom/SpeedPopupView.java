/*
 * Popup window holding a TextRatingBar and a close button, sized to full width and a third of the
 * screen height; for example, 1920 px gives 640 px. The constructor inflates the layout and must
 * run intView before intEvent, because intEvent uses the close button that intView finds.
 * setOnRatingListener and setRating pass straight through to the TextRatingBar, so rating events
 * and the shown value are handled there, not in this class.
 */
package com.lorlelor.zhangshangtingshu.custom;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.util.DeviceUtils;

/**
 * 速度弹出框
 */

public class SpeedPopupView extends PopupWindow
{
    private final View mView;
    private TextRatingBar mTextRatingBar;
    private TextView mTvClose;

    public SpeedPopupView()
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenHeight = DeviceUtils.getScreenHeight(XApplication.getAppContext()) / 3;
        mView = LayoutInflater.from(XApplication.getAppContext()).inflate(R.layout.speed_popup, null);
        setContentView(mView);
        setHeight(screenHeight);
        //设置具体的背景颜色
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the window dismiss it.
        setOutsideTouchable(true);

        intView();

        intEvent();
    }

    private void intView() {
        mTextRatingBar = (TextRatingBar) mView.findViewById(R.id.textRatingBar);
        mTvClose = (TextView) mView.findViewById(R.id.close_popup);
    }

    private void intEvent() {
        mTvClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
    }

    public void setOnRatingListener(IOnRatingListener iOnRatingListener) {
        mTextRatingBar.setOnRatingListener(iOnRatingListener);
    }

    public void setRating(int rating) {
        mTextRatingBar.setRating(rating);
    }
}
