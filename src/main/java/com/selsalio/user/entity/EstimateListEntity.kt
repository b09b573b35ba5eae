/*
 * Wraps a mutable list of EstimateEntity ratings, which is empty by default.
 */
package com.selsalio.user.entity

data class EstimateListEntity(
    var users: MutableList<EstimateEntity> = arrayListOf()
)
