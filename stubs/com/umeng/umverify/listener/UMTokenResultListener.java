// Stand-in for UMVerify's UMTokenResultListener (com.umeng.umverify.listener): answers of the one-click sign-in
// service, each a JSON string with a "code" (see UMVerifyHelper).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
