/*
 * Holds the empchoosen value and generalTimeToday flag as one immutable value.
 */
package al.dev.hr.model.general

data class GeneralRequest (
    val empchoosen:String,
    val generalTimeToday:Boolean
)
