// Stand-in for Sophix's PatchLoadStatusListener (com.taobao.sophix.listener): told how a patch query or load went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
