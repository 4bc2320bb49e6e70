/*
 * Mutable payload for saving a shift; unlike Shift, its id may be null.
 */
package al.dev.hr.model.shift

data class SaveShiftRequest(
    var id: Int?,
    var fromtime: String,
    var hours: Int,
    var name: String,
    var totime: String,
)

/**
 * Copies each Shift field except status.
 */
fun Shift.toSaveShiftRequest(): SaveShiftRequest {
    return SaveShiftRequest(
        id,
        fromtime,
        hours,
        name,
        totime
    )
}
