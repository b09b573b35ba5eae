package com.selsalio.user.api

/**
 * Status part of every answer. With every field defaulted Gson builds it through the no-argument
 * constructor, so a field the server leaves out keeps its default. next_url is the cursor of the
 * next page, sent back in the "next" header.
 */
data class Meta(
    val code: Int = 0,
    val success: Boolean = true,
    val message: String? = null,
    val next_url: String? = null,
    val hasNextPage: Boolean = false,
)
