package com.selsalio.user.config

/**
 * Contract for a login authorization page, called in order: configure its UI, restore it on
 * resume, then release it.
 */
interface AuthPageConfig {

    /**
     * 配置一键登录自定义授权页面UI。页面UI可自定义配置范围包括背景、导航栏、Logo、输入框、登录按钮等。
     */
    fun configAuthPage()

    /**
     * 授权页从后台返回到应用内时，应当在onResume方法中调用此接口，以方便复原UI展示。
     */
    fun onResume()

    /**
     * 释放授权页
     */
    fun release()

}
