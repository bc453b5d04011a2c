/*
 * One selectable issue reason, its bleRequired flag and selection state.
 */
package moblie.bikerenterz.views.kotlin.reportissue

data class IssueModel(val reason: String, val bleRequired: Boolean, var isSelected: Boolean)
