/*
 * Builds a cancelable, untitled dialog with a text label and two EditText fields, and hands the
 * dialog and both fields to callbacks that the caller supplies. The nested builder's setters store
 * the label text and up to four optional lambdas. create() inflates the layout, connects the
 * cancel and define buttons, runs the before callback and registers the after callback for
 * dismissal. show() calls create() and then shows the dialog, so the setters only take effect if
 * they are called first.
 */
package com.dalretro.lanlinghui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dalretro.lanlinghui.R

class EditTextDoubleDialog(context: Context) : AppCompatDialog(context, R.style.MyDialogStyle) {

    /**
     * Touching outside the dialog or pressing back dismisses it, and any dismissal fires the after
     * callback registered in create().
     */
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Each setter returns the builder so calls can be chained.
     */
    class EditTextDialogBuilder(private val mContext: Context) {


        private var mPlaceholder: String? = null

        fun setPlaceholder(placeholder: String): EditTextDialogBuilder {
            mPlaceholder = placeholder
            return this
        }


        private lateinit var tvMoney: TextView
        private lateinit var etName: EditText
        private lateinit var etAccount: EditText
        private lateinit var onCancelListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit

        fun setOnCancelListener(onCancelListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit): EditTextDialogBuilder {
            this.onCancelListener = onCancelListener
            return this
        }

        private lateinit var onDefineListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit

        fun setOnDefineListener(onDefineListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit): EditTextDialogBuilder {
            this.onDefineListener = onDefineListener
            return this
        }



        private lateinit var onBeforeListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit

        fun setOnBeforeListener(onBeforeListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit): EditTextDialogBuilder {
            this.onBeforeListener = onBeforeListener
            return this
        }



        private lateinit var onAfterListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit

        fun setOnAfterListener(onAfterListener: (dialog: EditTextDoubleDialog, etName: EditText, etAccount: EditText) -> Unit): EditTextDialogBuilder {
            this.onAfterListener = onAfterListener
            return this
        }


        fun show(): Dialog {
            val dialog: Dialog = create()
            dialog.show()
            return dialog
        }

        private lateinit var mDialog: EditTextDoubleDialog
        fun create(): EditTextDoubleDialog {
            mDialog = EditTextDoubleDialog(mContext)
            val layout: View =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_double_layout, null)
            tvMoney = layout.findViewById(R.id.tvMoney)
            // If setPlaceholder was never called, this passes null, so the label shows no text.
            tvMoney.text = mPlaceholder
            etName = layout.findViewById(R.id.etName)
            etAccount = layout.findViewById(R.id.etAccount)
            etName.isFocusable = true
            etName.isFocusableInTouchMode = true
            // Only the keyboard's action key is set to Go; nothing here handles that action.
            etName.imeOptions = EditorInfo.IME_ACTION_GO
            // Listeners are optional; each is only called once it has been set
            layout.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    if (this::onCancelListener.isInitialized) {
                        onCancelListener(mDialog, etName, etAccount)
                    }
                }
            layout.findViewById<TextView>(R.id.tv_define)
                .setOnClickListener {
                    if (this::onDefineListener.isInitialized) {
                        onDefineListener(mDialog, etName, etAccount)
                    }
                }
            val mContentLayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mDialog.addContentView(layout, mContentLayoutParams)
            // Runs after the layout is attached but before the dialog is shown, so the callback
            // can prefill or adjust the fields.
            if (this::onBeforeListener.isInitialized) {
                onBeforeListener(mDialog, etName, etAccount)
            }
            // Fires on every dismissal, including back and outside touches, so it also fires after
            // the cancel or define callback dismisses the dialog.
            mDialog.setOnDismissListener {
                if (this::onAfterListener.isInitialized) {
                    onAfterListener(mDialog, etName, etAccount)
                }
            }
            // create() builds a new dialog and new views on each call, replacing the ones the
            // builder held before.
            mDialog.setContentView(layout)
            return mDialog
        }

    }
}
