// Stand-in for ShareTrace's ShareTraceInstallListener (cn.net.shoot.sharetracesdk): the answer to an install query.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String message);
}
