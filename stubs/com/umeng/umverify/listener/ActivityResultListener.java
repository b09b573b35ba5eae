// Stand-in for UMVerify's activity-result listener (com.umeng.umverify.listener): results of pages the
// sign-in page opens (the stand-in opens none).
package com.umeng.umverify.listener;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
