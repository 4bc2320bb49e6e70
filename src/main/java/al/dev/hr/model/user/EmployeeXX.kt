/*
 * Immutable record of one employee, with nested Company, ContractXXX, GovpositionX and ShiftXX
 * values. As a data class, its equals, hashCode, toString and copy use every constructor property.
 */
package al.dev.hr.model.user

/**
 * Fields typed Any or List<Any> accept values of any type, so readers must check the runtime type
 * before using them.
 */
data class EmployeeXX(
    val access_number: String,
    val active: Boolean,
    val birthDate: List<Int>,
    val birthPlace: String,
    val company: Company,
    val contract: ContractXXX,
    val draft: Boolean,
    val email: String,
    val employeeCategory: Any,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val govPosition: GovpositionX,
    val guidCardNumber: String,
    val id: Int,
    val internship: Any,
    val languages: List<Any>,
    val lastname: String,
    val location: Boolean,
    val nnid: String,
    val qualifications: List<Any>,
    val shift: ShiftXX,
    val status: Boolean,
    val workExperiences: List<Any>
)
