// Stand-in for Getui's GTCmdMessage (com.igexin.sdk.message): a command result (the stand-in sends none).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
