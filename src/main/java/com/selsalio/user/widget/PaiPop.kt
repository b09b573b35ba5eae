/*
 * Shows a partial-shadow popup of sort options in the rg_report_type radio group, reporting
 * choices through PaiCallback; pos is the child index checked on open.
 */
package com.selsalio.user.widget

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.selsalio.user.R
import com.lxj.xpopup.impl.PartShadowPopupView

class PaiPop(context: Context, var pos: Int?, var callback: PaiCallback) :
    PartShadowPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        var lastChecked: RadioButton? = null
        var group = findViewById<RadioGroup>(R.id.rg_report_type)
        pos?.let {
            // Checking here happens before the listener is attached, so the preselection sends no
            // callback; the child at pos must be a RadioButton.
            lastChecked = group.getChildAt(it) as RadioButton
            lastChecked!!.isChecked = true
        }

        group.setOnCheckedChangeListener { _, checkedId ->
            val checkedButton: RadioButton? = findViewById(checkedId)
            // A repeat of the recorded id unchecks everything and reports null with a fixed label
            // instead of an index.
            if (lastChecked != null && lastChecked!!.id == checkedId) {
                group.clearCheck()
                lastChecked = null
                callback.onSuccess(null, "智能排序")
            } else {
                lastChecked = checkedButton
                var indexOfChild = group.indexOfChild(lastChecked)
                callback.onSuccess(indexOfChild, "${lastChecked?.text}")
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pai
    }

    interface PaiCallback {
        fun onSuccess(sortType: Int?, typeText: String)
    }
}
