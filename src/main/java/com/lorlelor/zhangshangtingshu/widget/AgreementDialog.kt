/*
 * Shows a consent dialog whose text holds two tappable agreement titles, each opening
 * DeclaimActivity, plus accept and decline buttons. The companion's showDialog reads a boolean
 * stored through SPUtil under AGREEMENT_KEY. When it reads true, the caller's action runs at once.
 * Otherwise the dialog is shown, and accepting stores true before running the action, so later
 * calls skip the dialog.
 */
package com.lorlelor.zhangshangtingshu.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.example.module_ad.utils.SPUtil
import com.lorlelor.zhangshangtingshu.R
import com.lorlelor.zhangshangtingshu.activity.DeclaimActivity

class AgreementDialog(context: Context) : Dialog(context) {

    /**
     * The layout is set here rather than in onCreate so that setOnPositiveClick and
     * setOnNegativeClick can find their buttons before the dialog is shown.
     */
    init {
        setContentView(R.layout.dialog_agreement)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label =
            context.applicationInfo.loadLabel(context.packageManager).toString()
        val spannableString1 = SpannableString("《用户服务协议》")
        val spannableString2 = SpannableString("《隐私政策》")
        //用户协议
        spannableString1.setSpan(object : ClickableSpan() {

            // Both links open the same DeclaimActivity and differ only in the "type" extra: "3"
            // here and "4" for the second link.
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(context, DeclaimActivity::class.java)
                        .putExtra("type", "3")
                )
            }

        }, 0, spannableString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //隐私
        spannableString2.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(context, DeclaimActivity::class.java)
                        .putExtra("type", "4")
                )
            }

        }, 0, spannableString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannable = SpannableStringBuilder()
            .append("尊敬的用户欢迎使用“$label“\n在您使用前请仔细阅读")
            .append(spannableString1)
            .append("和")
            .append(spannableString2)
            .append(",包括将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。\n点击“同意”意味着您以阅读并同意。")

        findViewById<TextView>(R.id.agreementContent).apply {
            text = spannable
            // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
            // would not reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // 确认按钮点击事件
    fun setOnPositiveClick(unit: (dialog: Dialog) -> Unit) {
        findViewById<TextView>(R.id.yes).setOnClickListener {
            unit(this@AgreementDialog)
        }
    }

    // 取消按钮点击事件
    fun setOnNegativeClick(unit: (dialog: Dialog) -> Unit) {
        findViewById<TextView>(R.id.no).setOnClickListener {
            unit(this@AgreementDialog)
        }
    }

    companion object {
        private const val AGREEMENT_KEY = "AGREEMENT_KEY"

        //是否已同意协议
        fun isAgreement(): Boolean {
            return SPUtil.getInstance().getBoolean(AGREEMENT_KEY)
        }

        fun showDialog(activity: Activity, agreementAction: () -> Unit) {
            if (SPUtil.getInstance().getBoolean(AGREEMENT_KEY)) {
                agreementAction()
            } else {
                val agreementDialog = AgreementDialog(activity)
                // Back presses cannot close this dialog, so the user has to press one of the two
                // buttons.
                agreementDialog.setCancelable(false)
                agreementDialog.setOnPositiveClick {
                    it.dismiss()
                    // This is saved before the action runs, so later isAgreement or showDialog
                    // calls see the consent.
                    SPUtil.getInstance().putBoolean(AGREEMENT_KEY, true)
                    agreementAction()
                }
                agreementDialog.setOnNegativeClick {
                    it.dismiss()
                    // Declining closes the calling activity, and agreementAction never runs.
                    activity.finish()
                }
                agreementDialog.show()
            }
        }
    }
}
