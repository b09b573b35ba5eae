/*
 * Base activity that inflates a data-bound layout into a shared empty shell, then sets up the
 * toolbar, ImmersionBar status styling, the subclass UI and RxBus registration, in that order.
 * Subclasses supply renderUI, may override createActionButton and setTranslucentStatus, and can
 * swap fragments into the same content frame with replace. onDestroy unregisters from the bus only
 * if registration succeeded.
 */
package com.selsalio.user.parent

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.selsalio.user.R
import com.hwangjr.rxbus.RxBus
import java.lang.reflect.ParameterizedType

/**
 * A layoutId of 0 skips inflation and leaves bindingView uninitialized, so reading it then throws;
 * a null title removes the toolbar from the shell.
 */
abstract class ParentActivity<T:ViewDataBinding>(var layoutId:Int = 0, var title: String? = null):AppCompatActivity() {
    lateinit var bindingView:T
    private var busRegistered = false
    lateinit var toolbar: Toolbar

    abstract fun renderUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dark mode and portrait orientation are forced before super.onCreate runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        if (layoutId != 0) {
            bindingView =
                DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    layoutId,
                    findViewById<FrameLayout>(R.id.content),
                    true
                )
        }
        // Runs before setTranslucentStatus so the toolbar field is already assigned when that
        // method checks isInitialized.
        setCustomTitle(title)
        try {
            setTranslucentStatus(this)
            renderUI()
            // If setTranslucentStatus or renderUI throws, the exception is only printed and
            // registration is skipped, so busRegistered stays false and onDestroy does not
            // unregister.
            if (!busRegistered) {
                RxBus.get().register(this)
                busRegistered = true
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    protected fun setCustomTitle(title: String?) {
        toolbar = findViewById(R.id.tool_bar)
        if (title != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val textView: TextView = toolbar.findViewById(R.id.customTitle)
            textView.text = title
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            val action = toolbar.findViewById<Button>(R.id.btn_action)
            createActionButton(action)
        } else {
            (toolbar.parent as ViewGroup).removeView(toolbar)
        }
    }

    /**
     * toolbar右边创建一个按钮
     * 需要在子类重写 super.createActionButton(action)
     */
    open fun createActionButton(action: Button) {
        // By default the action button is hidden; an override decides whether to show it.
        action.visibility = View.GONE
    }

    /**
     * 需要设置白色背景 黑色字体时，需要传入true
     */
    open fun setTranslucentStatus(activity: Activity, isDarkFont:Boolean = true) {
        if (::toolbar.isInitialized) {
            ImmersionBar.with(activity)
                .keyboardEnable(true)
                .statusBarDarkFont(isDarkFont)
                .titleBar(toolbar)
                .init()
        } else {
            ImmersionBar.with(activity)
                .keyboardEnable(true)
                .statusBarDarkFont(isDarkFont)
                .init()
        }
    }

    /**
     * Example: "#FF0000" gives red, while a string Color.parseColor rejects, such as "#12", throws
     * and falls back to black.
     */
    fun Activity.setStatusBarColor(colorStr:String) {
        try {
            window.statusBarColor = Color.parseColor(colorStr)
        } catch (e: Exception) {
            window.statusBarColor = Color.BLACK
        }
    }


    /* *
     * 设置状态栏字体颜色
     */
    fun Activity.setAndroidNativeLightStatusBar(isDark:Boolean) {
        val windowInsetsController = ViewCompat
            .getWindowInsetsController(window.decorView)
        // True makes the status bar icons dark; a null controller turns the call into a no-op.
        windowInsetsController?.isAppearanceLightStatusBars = isDark
    }

    fun setStatusBarInsets(v:View) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Replaces all four paddings, keeping only a top inset equal to the system status bar
        // height.
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }

    fun replace(fragment: Fragment) {
        // Targets the same content frame the binding was inflated into; commitAllowingStateLoss
        // lets the swap run after state is saved, at the risk of it being lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.content,fragment).commitAllowingStateLoss()
    }
    private fun getTypeClass():Class<T> {
        var type = javaClass.genericSuperclass as ParameterizedType
        // Only resolves when the concrete class extends ParentActivity directly with a concrete
        // binding type.
        return type.actualTypeArguments[0] as Class<T>
    }
    override fun onDestroy() {
        super.onDestroy()
        if (busRegistered) {
            RxBus.get().unregister(this)
        }
    }

}
