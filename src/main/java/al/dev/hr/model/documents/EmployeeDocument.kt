/*
 * Holds one uploaded employee document; if no expiring date is passed, it defaults to three months
 * after the upload date.
 */
package al.dev.hr.model.documents

import java.time.LocalDate

@Suppress("SpellCheckingInspection")
data class EmployeeDocument(
    val unit : String,
    val employeeFirstName : String,
    val employeeLastName : String,
    val uploadDate : LocalDate,
    val expiringDate : LocalDate = uploadDate.plusMonths(3),
    val documentType : DocumentType
    )
