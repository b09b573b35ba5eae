/*
 * Declares the push SDK's service as a subclass, with no added behaviour.
 */
package com.selsalio.user.service

import com.igexin.sdk.PushService

class MaskPushService : PushService()
