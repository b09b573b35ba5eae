/*
 * Item in a city list grouped by letter. A null cityModel marks the row as that letter's header.
 */
package com.selsalio.user.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class CitySectionEntity (var letter:Char,var cityModel: City? ) : SectionEntity {
    override val isHeader: Boolean
        get() = cityModel == null

}
