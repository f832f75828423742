/*
 * Hiding the keyboard needs a window token, not a particular view, so the decor view takes the
 * place of the focused view when nothing has focus. Either view belongs to the activity's window.
 */
package com.lorlelor.zhangshangtingshu.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the activity's window, whether or not a view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
