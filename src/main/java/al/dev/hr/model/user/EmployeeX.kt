/*
 * Holds one employee record as read-only properties, nesting Company, ContractXX, GovpositionX and
 * Shift values; fields typed Any or List<Any> carry contents the compiler does not check.
 */
package al.dev.hr.model.user

/**
 * Being a data class, equals, hashCode, copy and toString use every constructor property, so two
 * instances sharing an id but differing in any other field compare unequal.
 */
data class EmployeeX(
    val access_number: String,
    val active: Boolean,
    val birthDate: List<Int>,
    val birthPlace: String,
    val company: Company,
    val contract: ContractXX,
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
    val shift: Shift,
    val status: Boolean,
    val workExperiences: List<Any>
)
