/*
 * Shows a technician's page. startActivity puts the id into the intent extras under "user_id", and
 * renderUI reads it back into user_id.
 */
package com.selsalio.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsalio.user.R
import com.selsalio.user.databinding.ActivityTechHomeBinding
import com.selsalio.user.parent.ParentActivity

class TechHomeActivity : ParentActivity<ActivityTechHomeBinding>(R.layout.activity_tech_home, "技师详情") {
    lateinit var user_id : String
    override fun renderUI() {
        // The !! throws if the activity was started without a "user_id" extra, so open it through
        // startActivity.
        user_id = intent.getStringExtra("user_id")!!
    }

    companion object {
        fun startActivity(context: Context, user_id: String) {
            val bundle = Bundle()
            bundle.putString("user_id", user_id)
            val intent = Intent(context, TechHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
