/*
 * Carries one log update: the access number, the event type and its time, and whether the record
 * is new.
 */
package al.dev.hr.model.logs

import al.dev.hr.model.status.ExitType

data class UpdateLogRequest(
    val accessNumber: String,
    val event: ExitType,
    val isNewRecord: Boolean,
    val saturday: Boolean?,
    val shift: String?,
    val time: String,
    val timeManagementId: Int,
)
