/*
 * Bottom-aligned dialog where the user types a number of minutes and confirms it. The constructor
 * inflates the layout, strips the decor padding and pins the window to the bottom at full width on
 * a white background. It then calls init, which finds the views and installs InputFilterMinMax,
 * and initEvent, which wires the show and confirm handlers. Each time the dialog is shown the
 * field is cleared. On confirm, a non-empty entry is converted to milliseconds and passed to the
 * OnTimeClickListener set through setOnTimeClickListener, and the dialog then closes.
 */
package com.lorlelor.zhangshangtingshu.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.R;

public class MyDialog extends Dialog
{
    private EditText mTimeInput;
    private TextView mSure;
    /**
     * Stays null until setOnTimeClickListener is called; until then, confirming sends nothing.
     */
    private OnTimeClickListener mOnTimeClickListener = null;

    public MyDialog(Context context)
    {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        setContentView(view);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getDecorView().setBackgroundColor(Color.WHITE);
        // The edited gravity and width take effect only once the attributes are written back here.
        window.setAttributes(attributes);

        init(view);

        initEvent();
    }

    private void initEvent()
    {
//        当前弹窗打开展示时会触发监听，调用回调方法
        setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
//                当前弹窗视图显示后，初始化时间输入框的数值
                mTimeInput.setText("");
            }
        });

        mSure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mOnTimeClickListener != null)
                {
                    String s = mTimeInput.getText().toString().trim();
//                    判断输入框数值是否为空
                    if (!TextUtils.isEmpty(s))
                    {
//                        将时间结果传递给调用回调方法的地方处理
                        int integer = Integer.valueOf(s);
                        // Minutes become milliseconds: 30 gives 30 * 60 * 1000 = 1,800,000. The
                        // filter caps input at 360, which gives 21,600,000, well within int range.
                        mOnTimeClickListener.getTime(integer * 60 * 1000);
                    }

                }
//                弹窗消失
                dismiss();
            }
        });
    }

    private void init(View view)
    {
        mSure = (TextView) view.findViewById(R.id.dialog_sure);
        mTimeInput = (EditText) view.findViewById(R.id.dialog_time);
//        给时间输入框设置数值范围的限制
        mTimeInput.setFilters(new InputFilter[]{new InputFilterMinMax("1", "360")});
    }


    /**
     * Accepts an edit only if the text it leaves parses to a number in range, or is empty. Otherwise
     * it keeps the field as it was; non-numbers are dropped too.
     */
    public class InputFilterMinMax implements InputFilter
    {
        private int min;
        private int max;

        public InputFilterMinMax(String min, String max)
        {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            try
            {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Text that is not a plain integer, such as a space or a lone minus sign, makes
                // parseInt throw and falls through to the rejection below.
                if (result.isEmpty() || isInRange(min, max, Integer.parseInt(result)))
                    return null;
            } catch (Exception nfe)
            {
            }
            // Returning the replaced part of the field discards the edit, while returning null keeps
            // it.
            return dest.subSequence(dstart, dend);
        }

        private boolean isInRange(int min, int max, int input)
        {
            // The bounds may come in either order; with equal bounds, only that one value passes.
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }
    }

    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener)
    {
        mOnTimeClickListener = onTimeClickListener;
    }


    public interface OnTimeClickListener
    {
        void getTime(int time);
    }
}
