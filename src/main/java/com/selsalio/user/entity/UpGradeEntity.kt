/*
 * Holds upgrade data: a force flag that defaults to false, plus an optional message and url.
 */
package com.selsalio.user.entity

data class UpGradeEntity(
    var force: Boolean = false,
    var message: String? = null,
    var url : String? = null,
)
