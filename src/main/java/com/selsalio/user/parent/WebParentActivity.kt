/*
 * Base activity for web screens that inflates a data-bound layout into a shared empty shell, wires
 * the toolbar from the title, calls renderUI and registers with RxBus. onCreate never applies
 * ImmersionBar styling itself, so a subclass must call setTranslucentStatus when it wants that.
 * onDestroy unregisters from the bus only if registration succeeded. The status bar helpers switch
 * between the insets controller and legacy flags by API level.
 */
package com.selsalio.user.parent

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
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
 * A layoutId of 0 skips inflation and leaves bindingView uninitialized, so reading it then throws.
 */
abstract class WebParentActivity<T: ViewDataBinding>(var layoutId:Int=0, var title: String? =null): AppCompatActivity() {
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
        setCustomTitle(title)
        try {
            renderUI()
            // If renderUI throws, the exception is only printed and registration is skipped, so
            // busRegistered stays false and onDestroy does not unregister.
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
        // With a title the toolbar becomes the action bar and its back arrow calls onBackPressed;
        // with a null title it is removed, though the field stays assigned.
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
        // The toolbar is assigned during onCreate, so a call made after that passes it to
        // titleBar.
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

    fun Activity.setStatusBarColor(colorStr:String) {
        try {
            // An unparseable color string falls back to black instead of throwing.
            window.statusBarColor = Color.parseColor(colorStr)
        } catch (e: Exception) {
            window.statusBarColor = Color.BLACK
        }
    }


    /* *
     * 设置状态栏字体颜色
     */
    fun Activity.setAndroidNativeLightStatusBar(isDark:Boolean) {
        // 判断版本 30 为 Android 11 的系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = ViewCompat
                .getWindowInsetsController(window.decorView)
            // True makes the status bar icons dark; a null controller turns the call into a no-op.
            windowInsetsController?.isAppearanceLightStatusBars = isDark
        } else {
            // Each branch assigns systemUiVisibility outright, clearing any other UI flags already
            // set on the decor view.
            if (isDark) {
                //状态栏黑色字体
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                //状态栏白色字体
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }

    }


    fun setStatusBarInsets(v:View) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Replaces all paddings with a top inset equal to the system status bar height.
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }

    fun replace(fragment: Fragment) {
        // Targets the content frame the binding was inflated into; commitAllowingStateLoss allows
        // the swap after state is saved, so it may be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.content,fragment).commitAllowingStateLoss()
    }
    private fun getTypeClass():Class<T> {
        var type = javaClass.genericSuperclass as ParameterizedType
        // Reads the first type argument of the direct superclass, so it only resolves when the
        // concrete class extends WebParentActivity directly.
        return type.actualTypeArguments[0] as Class<T>
    }
    override fun onDestroy() {
        super.onDestroy()
        if (busRegistered) {
            RxBus.get().unregister(this)
        }
    }
}
