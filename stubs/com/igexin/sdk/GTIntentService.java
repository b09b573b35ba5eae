// Stand-in for Getui's GTIntentService (com.igexin.sdk): the app's subclass receives push events.
// Events arrive by starting the subclass with an Intent carrying:
//   "clientId" (String)           -> onReceiveClientId(this, clientId)   (PushManager.initialize sends it)
//   "payload"  (byte[] or String) -> onReceiveMessageData(this, new GTTransmitMessage(bytes)), a String as UTF-8
// e.g. Intent(context, MaskPushIntentService::class.java).putExtra("payload", """{"title":"t","content":"c"}""")
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                onReceiveClientId(this, clientId);
            }
            Object payload = intent.getExtras() != null ? intent.getExtras().get(EXTRA_PAYLOAD) : null;
            if (payload instanceof String) {
                payload = ((String) payload).getBytes(StandardCharsets.UTF_8);
            }
            if (payload instanceof byte[]) {
                onReceiveMessageData(this, new GTTransmitMessage((byte[]) payload));
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Only onReceiveClientId and onReceiveMessageData are ever called in this stub; the other
     * callbacks never fire, unlike Getui's SDK, which reports pids, online state, command results,
     * notifications and tokens from its push service.
     */
    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    public void onReceiveDeviceToken(Context context, String token) {
    }
}
