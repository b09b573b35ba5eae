// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk.message): a notification message (the stand-in sends none).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
