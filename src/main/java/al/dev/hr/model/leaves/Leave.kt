/*
 * Immutable leave record pairing an Employee with leave counts, start and end dates held as
 * integer lists, and per-manager approval lists; equality and copying come from the data class.
 */
package al.dev.hr.model.leaves

import al.dev.hr.model.calendar.Employee

/**
 * approved and the three manager lists may be null, and reasonOfLeave and selUnit are typed Any,
 * so readers must check or cast them.
 */
data class Leave(
    val absenceName:String,
    val active:Boolean,
    val allLeave:Int,
    val approved:Boolean?,
    val approvedFromManager:List<String>?,
    val deductedFromContract:Boolean,
    val emp:Employee,
    val fromDate:List<Int>,
    val id:Int,
    val identifier:String,
    val pendingFromManager:List<String>?,
    val reasonOfLeave:Any,
    val refusedFromManager:List<String>?,
    val remainingLeave:Int,
    val selUnit:Any,
    val takenLeave:Int,
    val toDate:List<Int>,
    val unitNameList:List<String>
)
