/*
 * Groups Rule items under one title; the rule list defaults to an empty mutable list.
 */
package com.selsalio.user.entity

data class RulesEntity(
    var rules: MutableList<Rule> = mutableListOf(),
    var title: String,
) {
}
