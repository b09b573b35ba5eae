/*
 * Pairs a rule's title with its content text, both mutable.
 */
package com.selsalio.user.entity

data class Rule(
    var title: String,
    var content: String,
) {
}
