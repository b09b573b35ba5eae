/*
 * Shows one service's details from the server. renderUI requests the service named by the "id"
 * extra while a progress indicator shows, builds an HTML page from the returned fields and loads
 * it into the WebView only when the result is OK. The buy button posts a home-tab selection event
 * on RxBus and closes this screen. launch is the entry point and supplies the "id" extra that
 * renderUI reads.
 */
package com.selsalio.user.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend
import com.selsalio.user.databinding.ActivityServiceDetailBinding
import com.selsalio.user.entity.event.EventSelectHomeTab
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.utils.setSingleClickListener
import com.hwangjr.rxbus.RxBus
import kotlinx.coroutines.launch

class ServiceDetailActivity :
    ParentActivity<ActivityServiceDetailBinding>(R.layout.activity_service_detail, "项目详情") {


    override fun renderUI() {
        lifecycleScope.launch {
            //加载中显示
            val apiResult = ApiExtend.showProgressWithCoroutine(this@ServiceDetailActivity) {
                // When the "id" extra is absent, the service with id "1" is requested instead.
                Api.instance.serviceDetail(intent.getStringExtra("id") ?: "1")
            }

            // description and order_notice are inserted as raw HTML markup, while the picture,
            // name, price tags and price fill fixed styled slots; price is shown divided by 100.
            val html = """
                <html>
                <body>
                    <div>
                        <img src="${apiResult.data.main_pic_url}" alt="" style="width: 100%; height: auto;border-radius: 3.2vw;">
                        <div style="text-align: center; font-size: 24px; font-weight: bold; margin-bottom: 20px;">  
                            ${apiResult.data.service_name}  
                        </div>  
                        <div style="display: flex; justify-content: center; align-items: center;margin-bottom: 20px;">  
                            <span style="font-size: 18px;">${apiResult.data.price_tags}</span>  
                            <span style="text-align: center; font-size: 20px; color: red;">￥${apiResult.data.price / 100} </span>  
                        </div> 
                        ${apiResult.data.description}
                        <h2>下单须知</h2>
                        ${apiResult.data.order_notice}
                    </div>
                </body>
                </html>
            """

            if (apiResult.isOk()) {

                // The string is passed unencoded, and "UTF-8" lets the Chinese heading and
                // currency sign display correctly.
                bindingView.wvContent.loadData(html, "text/html", "UTF-8")
            }

        }


        bindingView.tvBuy.setSingleClickListener {
            // Posts tab index 1 to RxBus subscribers, then closes this screen.
            RxBus.get().post(EventSelectHomeTab(1))
            finish()
        }
    }


    companion object {
        fun launch(context: Context, id: String) {

            val intent = Intent(context, ServiceDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
