/*
 * Shows a permission prompt as a DialogFragment whose message comes from the arguments bundle that
 * newInstance writes. Two buttons end it: the close button runs the fail callback and the open
 * button runs the success callback, and each then dismisses the fragment. The callbacks live only
 * in fields set by setSuccessCallback and setFailCallBack. They are not in the bundle, so they are
 * null on a fragment the system recreates.
 */
package com.selsalio.user.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.selsalio.user.R
import com.selsalio.user.databinding.DialogOpenPermissionBinding
import com.selsalio.user.utils.setSingleClickListener

class TipOpenPermissionsDialog : DialogFragment() {
    private lateinit var binding: DialogOpenPermissionBinding
    /**
     * Nothing in the class assigns this field, so it stays false and the dialog cannot be
     * cancelled by back, outside touches or keys.
     */
    private var cancelable = false
    private var callback: (() -> Unit)? = null
    private var failCallback: (() -> Unit)? = null

    private val permissionContent by lazy {
        // Read lazily on first use in onCreateDialog. newInstance always stores a string, which is
        // empty by default, so the non-null assertion holds for fragments built that way.
        requireArguments().getString("permissionContent")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_open_permission)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // Returning true consumes every key event, back included, while cancelable is false.
        dialog.setOnKeyListener { _, _, _ -> !cancelable }
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_open_permission,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.tvContent.text = permissionContent
        try {
            binding.btnClose.setSingleClickListener {
                failCallback?.invoke()
                dismiss() }
            binding.openNotification.setSingleClickListener {
                callback?.invoke()
                dismiss()
            }
        }catch (_: Exception){ }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window: Window = dialog.window!!
        // Done in onStart because the dialog window exists by then; the transparent background
        // removes the default window frame around the layout.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    fun setSuccessCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setFailCallBack(callback: () -> Unit) {
        this.failCallback = callback
    }

    companion object {
        fun newInstance(permissionContent: String = ""): TipOpenPermissionsDialog {
            val args = Bundle()
            val fragment = TipOpenPermissionsDialog()
            args.putString("permissionContent", permissionContent)
            fragment.arguments = args
            return fragment
        }
    }
}
