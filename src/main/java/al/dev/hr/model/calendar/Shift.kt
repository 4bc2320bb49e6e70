/*
 * Models a work shift whose start and end times are integer lists, filled by ShiftKt as hour,
 * minute and second.
 */
package al.dev.hr.model.calendar

data class Shift(
    val fromtime: List<Int>,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: List<Int>
) {
    companion object {
        /**
         * The empty shift has id -1, zero hours, an empty name, false status and empty time lists,
         * so indexing fromtime or totime on it would fail.
         */
        fun createEmpty(): Shift {
            return Shift(
                fromtime = emptyList(),
                hours = 0,
                id = -1,
                name = "",
                status = false,
                totime = emptyList()
            )
        }
    }
}
