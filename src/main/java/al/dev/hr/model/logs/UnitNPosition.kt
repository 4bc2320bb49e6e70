/*
 * Pairs a position with its unit and a unitNempId, all as ids plus names.
 */
package al.dev.hr.model.logs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitNPosition(
    val posId: Int,
    val posName: String,
    val unitId: Int,
    val unitName: String,
    val unitNempId: Int
): Parcelable
