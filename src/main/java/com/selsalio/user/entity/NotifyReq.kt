package com.selsalio.user.entity

/**
 * Body of the say-hi request; it carries no fields yet.
 */
class NotifyReq
