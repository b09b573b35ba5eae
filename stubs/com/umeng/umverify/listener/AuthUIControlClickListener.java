// Stand-in for UMVerify's UI click listener (com.umeng.umverify.listener): clicks on the sign-in page's
// controls (the stand-in shows no sign-in page, so none arrive).
package com.umeng.umverify.listener;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
