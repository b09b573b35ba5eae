/*
 * Groups the string parameters for a face verification request; every field is required and
 * read-only.
 */
package com.selsalio.user.entity

data class FaceVerifyEntity(
    val faceId: String,
    val licence: String,
    val nonce: String,
    val orderNo: String,
    val sign: String,
    val sourcePhotoType: String,
    val userId: String,
    val version: String,
    val webankAppId: String,
)
