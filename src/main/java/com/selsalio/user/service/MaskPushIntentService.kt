/*
 * Handles callbacks from the Getui push SDK. It stores the client id in SharedPrefs and turns each
 * pass-through message into a local notification. That notification plays a bundled sound and
 * opens the app's launcher activity when tapped. It also logs an analytics event when an SDK
 * notification is clicked. The other callbacks only delegate to the base class.
 */
package com.selsalio.user.service

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri

import com.selsalio.user.R
import com.selsalio.user.store.SharedPrefs
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.umeng.analytics.MobclickAgent

import org.json.JSONObject

class MaskPushIntentService : GTIntentService() {

    /**
     * This is the id for the next posted notification. It starts at 1 for each service instance,
     * so notifications with distinct ids stack rather than replace each other.
     */
    private var notifyId = 1

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        super.onReceiveServicePid(context, pid)
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // A null client id is stored as an empty string, so SharedPrefs always holds a non-null
        // value.
        SharedPrefs.instance.clientId = clientId ?: ""
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        try {
            val notificationManager = NotificationManagerCompat.from(this@MaskPushIntentService)
            // The URI points at res/raw/push inside this package. Both the channel and the
            // notification use it as their sound.
            val defaultSoundUri: Uri = "android.resource://${packageName}/${R.raw.push}".toUri()
            val channelId = "com.selsalio.user.message"
            // Creating a channel that already exists with the same id does not duplicate it.
            // Running this for every message keeps the "消息" channel present before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
                val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH).setName("消息").setSound(defaultSoundUri, audioAttributes).build()
                notificationManager.createNotificationChannel(channel)
            }
            val launcherIntent = this@MaskPushIntentService.packageManager.getLaunchIntentForPackage("com.selsalio.user")
            // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is used there. Older versions use FLAG_UPDATE_CURRENT instead.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val contentIntent = PendingIntent.getActivity(this@MaskPushIntentService, 0, launcherIntent, flag)
            // The payload bytes are decoded with the platform default charset. A null msg or
            // invalid JSON on the next line throws, and the catch below swallows it, so no
            // notification is shown.
            val payload = String(msg!!.payload)
            // optString returns an empty string when "title" or "content" is missing, so a payload
            // like {"title":"Hi"} still posts a notification with empty text.
            val info = JSONObject(payload)
            val notification = NotificationCompat.Builder(this@MaskPushIntentService, channelId).setContentTitle(info.optString("title")).setContentText(info.optString("content")).setAutoCancel(true).setWhen(System.currentTimeMillis()).setSound(defaultSoundUri).setSmallIcon(R.mipmap.ic_notification).setContentIntent(contentIntent).setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_notification_large)).build()

            // Post-increment uses the current id and then advances it. The first message gets id 1
            // and the second gets id 2.
            notificationManager.notify(notifyId++, notification)
        } catch (e: Exception) {
            // Failures are only printed, and the message is dropped.
            e.printStackTrace()
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        super.onReceiveOnlineState(context, online)
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        super.onReceiveCommandResult(context, cmdMessage)
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageArrived(context, msg)
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageClicked(context, msg)
        // Records a "notification_clicked" event in Umeng analytics after the SDK's default
        // handling.
        MobclickAgent.onEvent(this, "notification_clicked")
    }

    override fun onReceiveDeviceToken(context: Context?, token: String?) {
        super.onReceiveDeviceToken(context, token)
    }

}
