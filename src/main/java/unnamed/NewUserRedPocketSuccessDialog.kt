/*
 * Callers fill the dialog through its setters, which only store values; onStart copies them into
 * the layout's views each time the dialog starts, so values set after show() appear only at the
 * next start. init blocks cancelling by back key or outside touch and wires both buttons to
 * dismiss first, then call their listener.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

/**
 * The new user's red packet result on the main screen (strong net): the amount received, a title and a text,
 * and two buttons; received ([setSuccess] true) or not (only the text and the close button).
 */
class NewUserRedPocketSuccessDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private var data: RedPocketSuccessBean? = null
    /**
     * Decides whether the amount and the go button are shown; it is false by default, so both stay
     * hidden unless setSuccess(true) is called.
     */
    private var success = false
    private var titleText: String? = null
    private var contentText: String? = null
    private var positiveAction: DialogInterface.OnClickListener? = null
    private var negativeAction: DialogInterface.OnClickListener? = null

    fun setData(bean: RedPocketSuccessBean) {
        data = bean
    }

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    fun setTitleText(text: String?) {
        titleText = text
    }

    fun setContentText(text: String?) {
        contentText = text
    }

    fun setPositiveAction(action: DialogInterface.OnClickListener?) {
        positiveAction = action
    }

    fun setNegativeAction(action: DialogInterface.OnClickListener?) {
        negativeAction = action
    }

    override fun getLayoutResource(): Int = R.layout.gz_drama_new_user_red_pocket_result_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            dismiss()
            // The dialog itself is passed as the DialogInterface, with BUTTON_POSITIVE as which;
            // with a null listener the click just closes the dialog.
            positiveAction?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            negativeAction?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tv_title)?.text = titleText
        findViewById<TextView>(R.id.tv_content)?.text = contentText
        findViewById<TextView>(R.id.tv_balance_num)?.apply {
            visibility = if (success) View.VISIBLE else View.GONE
            // With no data set, the amount falls back to 0.0 and is still formatted, though the
            // view stays hidden unless success is true.
            text = DecimalUtils.formatNumber(data?.amount ?: 0.0)
        }
        findViewById<View>(R.id.iv_go)?.visibility = if (success) View.VISIBLE else View.GONE
    }
}
