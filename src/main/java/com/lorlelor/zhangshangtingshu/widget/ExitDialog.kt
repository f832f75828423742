/*
 * Shows an exit confirmation sheet at the bottom of the screen, spanning its full width, that also
 * holds a native ad. Confirming dismisses it and calls AppCache.get().clearStack(). Cancelling or
 * tapping the empty area only dismisses it.
 */
package com.lorlelor.zhangshangtingshu.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.lorlelor.zhangshangtingshu.R
import com.lorlelor.zhangshangtingshu.ads.AdController
import com.lorlelor.zhangshangtingshu.service.AppCache

class ExitDialog(private val mActivity: Activity) : Dialog(mActivity, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_exit_dialog)
        setUpWindow()
        initView()
    }

    private fun setUpWindow() {
        // Dialog's window is nullable, so every step is guarded. Assigning the attributes back
        // makes the window apply the new width, height and gravity.
        val attributes = window?.attributes
        attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window?.attributes = attributes
    }

    private fun initView() {
        findViewById<TextView>(R.id.exit_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.exit_confirm).setOnClickListener {
            dismiss()
            AppCache.get().clearStack()
        }
        findViewById<FrameLayout>(R.id.empty_view).setOnClickListener {
            dismiss()
        }
        //初始化广告
        AdController.Builder(mActivity)
            .setNativeAdLayout(findViewById(R.id.ll_native_ad))
            .setPage("exit_page")
            .create()
    }
}
