/*
 * Holds a moment's text and location description, with images defaulting to an empty list.
 */
package com.selsalio.user.entity

data class RequestMomentAdd(
    val text: String,
    val loc_desc: String,
    val imgs: List<AlbumEntity> = emptyList(),
)
