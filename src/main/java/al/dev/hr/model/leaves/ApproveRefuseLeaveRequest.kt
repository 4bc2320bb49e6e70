/*
 * Bundles an absence identifier and employee id with approval and contract-deduction flags.
 */
package al.dev.hr.model.leaves

data class ApproveRefuseLeaveRequest(
    val absenceIdentifier:String,
    val employeeId:Int,
    val isApproved:Boolean,
    val isDeductedFromContract:Boolean
)
