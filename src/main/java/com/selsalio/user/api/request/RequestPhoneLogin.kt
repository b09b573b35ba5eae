/*
 * Carries the phone number, calling code and verification code sent for phone login.
 */
package com.selsalio.user.api.request

data class RequestPhoneLogin(
    var number: String,    //手机号,
    var calling_code:String, //86
    var code: String        //验证码
)
