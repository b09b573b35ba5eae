/*
 * Pairs a display label with a score, as built by EstimateEntity.parseScore.
 */
package com.selsalio.user.entity

data class EstimateItemEntity(val name: String, var score: Float)
