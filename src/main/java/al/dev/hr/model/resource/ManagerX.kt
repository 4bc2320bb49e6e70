/*
 * Holds one manager's record as a read-only value that nests company, contract, category, position
 * and shift objects alongside lists of languages, qualifications and work experiences.
 */
package al.dev.hr.model.resource

/**
 * As a data class, equality, hashCode, toString and copy cover every property; none are nullable
 * and none have defaults.
 */
data class ManagerX(
    val access_number: String,
    val active: Boolean,
    val birthDate: String,
    val birthPlace: String,
    val company: Company,
    val contract: ContractXXX,
    val draft : Boolean,
    val email: String,
    val employeeCategory: EmployeeCategory,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val govPosition : GovPosition,
    val guidCardNumber: String,
    val id: Int,
    val internship: Boolean,
    val languages: List<Language>,
    val lastname: String,
    val nnid: String,
    val qualifications: List<QualificationXXX>,
    val shift: ShiftXXX,
    val status: Boolean,
    val workExperiences: List<WorkExperienceXXX>
)
