/*
 * Shows a cancelable dialog with one text field, configured through a chained builder. The builder
 * only records options and callbacks in its fields. create() inflates the layout and applies each
 * recorded option to the EditText. It then wires the cancel and confirm buttons to their
 * callbacks, runs the before callback and registers the after callback on dismiss. Neither button
 * closes the dialog by itself; each callback gets the dialog and the field to act on.
 */
package com.dalretro.lanlinghui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dalretro.lanlinghui.R

/**
 * 输入框Dialog
 */
class EditTextDialog(context: Context) : AppCompatDialog(context, R.style.MyDialogStyle) {
    /**
     * No title bar. Back and a tap outside both close the dialog, and that also fires the
     * dismiss-based after callback.
     */
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Every setter stores one value and returns the builder. Nothing reaches a dialog until
     * create() runs, so later setter calls do not change a dialog that is already built.
     */
    class EditTextDialogBuilder(private val mContext: Context) {
        private var mPlaceholder: String? = null
        private var mDefaultText: String? = null
        /**
         * Used only when no transformation method is set; the elvis branch in create() skips it
         * otherwise.
         */
        private var mInputType: Int = InputType.TYPE_CLASS_TEXT               // 输入类型
        private var mTransformationMethod: TransformationMethod? = null       // 替换特殊字符
        private var mTextWatcher: TextWatcher? = null                         // 输入文字变化
        private var mFilters: Array<InputFilter>? = null                      // 输入条件过滤
        /**
         * All four callbacks are optional. Each call site checks isInitialized, so an unset one is
         * skipped instead of throwing.
         */
        private lateinit var onCancelListener: (dialog: EditTextDialog, et: EditText) -> Unit
        private lateinit var onDefineListener: (dialog: EditTextDialog, et: EditText) -> Unit
        private lateinit var onBeforeListener: (dialog: EditTextDialog, et: EditText) -> Unit
        private lateinit var onAfterListener: (dialog: EditTextDialog, et: EditText) -> Unit

        /**
         * Reassigned on every create(). The click and dismiss handlers read these fields when they
         * fire, so they see the most recently created dialog and field.
         */
        private lateinit var etContent: EditText
        private lateinit var mDialog: EditTextDialog


        fun setPlaceholder(placeholder: String): EditTextDialogBuilder {
            mPlaceholder = placeholder
            return this
        }

        /**
         * The resource string is looked up right away with the builder's context.
         */
        fun setPlaceholder(resId: Int): EditTextDialogBuilder {
            return setPlaceholder(mContext.resources.getString(resId))
        }

        fun setDefaultText(defaultText: String): EditTextDialogBuilder {
            mDefaultText = defaultText
            return this
        }

        fun setTransformationMethod(transformationMethod: TransformationMethod): EditTextDialogBuilder {
            mTransformationMethod = transformationMethod
            return this
        }


        fun setInputType(inputType: Int): EditTextDialogBuilder {
            mInputType = inputType
            return this
        }


        fun setTextWatcher(textWatcher: TextWatcher): EditTextDialogBuilder {
            mTextWatcher = textWatcher
            return this
        }

        fun setFilters(filters: Array<InputFilter>): EditTextDialogBuilder {
            mFilters = filters
            return this
        }

        fun setOnCancelListener(onCancelListener: (dialog: EditTextDialog, et: EditText) -> Unit): EditTextDialogBuilder {
            this.onCancelListener = onCancelListener
            return this
        }

        fun setOnDefineListener(onDefineListener: (dialog: EditTextDialog, et: EditText) -> Unit): EditTextDialogBuilder {
            this.onDefineListener = onDefineListener
            return this
        }

        fun setOnBeforeListener(onBeforeListener: (dialog: EditTextDialog, et: EditText) -> Unit): EditTextDialogBuilder {
            this.onBeforeListener = onBeforeListener
            return this
        }

        fun setOnAfterListener(onAfterListener: (dialog: EditTextDialog, et: EditText) -> Unit): EditTextDialogBuilder {
            this.onAfterListener = onAfterListener
            return this
        }

        /**
         * Builds a fresh dialog through create() and shows it at once.
         */
        fun show(): Dialog {
            return this.create().also {
                it.show()
            }
        }

        fun create(): EditTextDialog {
            mDialog = EditTextDialog(mContext)

            val mDialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_edit_layout, null)

            etContent = mDialogView.findViewById(R.id.et_content) as EditText

            etContent.isFocusable = true
            etContent.isFocusableInTouchMode = true
            etContent.imeOptions = EditorInfo.IME_ACTION_GO
            // A null or empty default leaves the field blank, so only the hint is visible.
            if (!TextUtils.isEmpty(mDefaultText)) {
                etContent.setText(mDefaultText)
            }

            mTextWatcher?.let { etContent.addTextChangedListener(it) }
            // Either/or: with a transformation method set, mInputType is never applied, because
            // the let returns Unit and the elvis branch does not run.
            mTransformationMethod?.let { etContent.transformationMethod = it } ?: etContent.setInputType(mInputType)
            mPlaceholder?.let { etContent.hint = it }
            // Puts the caret after the default text, for example at 5 for "hello", or at 0 when
            // the field is empty.
            etContent.setSelection(etContent.length())

            // Filters are installed after setText, so the default text is not passed through them;
            // only later edits are.
            mFilters?.let { etContent.filters = it }

            mDialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (this::onCancelListener.isInitialized) {
                    onCancelListener.invoke(mDialog, etContent)
                }
            }

            // Confirm does not validate or dismiss; the callback decides both.
            mDialogView.findViewById<TextView>(R.id.tv_define).setOnClickListener {
                if (this::onDefineListener.isInitialized) {
                    onDefineListener.invoke(mDialog, etContent)
                }
            }

            // set the content message
            mDialog.addContentView(
                mDialogView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            // Runs after the view is attached but before any show(), so it can adjust the field or
            // dialog first.
            if (this::onBeforeListener.isInitialized) {
                onBeforeListener.invoke(mDialog, etContent)
            }
            // Fires on every dismissal, including cancel, back, an outside tap, or a dismiss()
            // call from a button callback.
            mDialog.setOnDismissListener {
                if (this::onAfterListener.isInitialized) {
                    onAfterListener.invoke(mDialog, etContent)
                }
            }
            return mDialog
        }
    }

}
