/*
 * Immutable holder for one manager's personal, employment and contract details. Data class
 * equality compares every property, including the Company and the nested lists.
 */
package al.dev.hr.model.resource

data class Manager(
    val access_number: String,
    val active: Boolean,
    val birthDate: String,
    val birthPlace: String,
    val company: Company,
    val contract: ContractXX,
    val draft: Boolean,
    val email: String,
    val employeeCategory: EmployeeCategory,
    val fatherName: String,
    val firstname: String,
    val gender: String,
    val govPosition: GovPosition,
    val guidCardNumber: String,
    val id: Int,
    val internship: Boolean,
    val languages: List<Language>,
    val lastname: String,
    val nnid: String,
    val qualifications: List<QualificationXX>,
    val shift: ShiftXX,
    val status: Boolean,
    val workExperiences: List<WorkExperienceXX>
)
