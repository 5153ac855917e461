/*
 * Room view with one row for each Form row, holding that form's comma-separated dependent resource
 * identifiers as a FormDependentResources object.
 */
package com.belsarix.androidx.forms.data.source.database.view

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import com.belsarix.androidx.forms.data.source.database.vo.DB_COLUMN_NAME_FORM_DEPENDENT_RESOURCE_IDENTIFIERS
import com.belsarix.androidx.forms.data.source.database.vo.DB_VIEW_NAME_FORM_DEPENDENT_RESOURCES

/**
 * The resource identifiers one form depends on, separated by commas.
 */
@DatabaseView(
    viewName = DB_VIEW_NAME_FORM_DEPENDENT_RESOURCES,
    value = "SELECT `dependentResourceIdentifiers` FROM `Form`"
)
/**
 * The view's SQL names the column literally, so it must stay equal to
 * DB_COLUMN_NAME_FORM_DEPENDENT_RESOURCE_IDENTIFIERS.
 */
data class FormDependentResources(
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_DEPENDENT_RESOURCE_IDENTIFIERS) val dependentResourceIdentifiers: String
)
