/*
 * Immutable record of one employee that nests its company, contract, category, government position
 * and shift, plus lists of languages, qualifications and work experiences.
 */
package al.dev.hr.model.resource

/**
 * Every property is non-nullable and has no default, so each value, including the three lists,
 * must be supplied at construction; empty lists are allowed.
 */
data class Employee(
    val access_number: String,
    val active: Boolean,
    val birthDate: String,
    val birthPlace: String,
    val company: Company,
    val contract: ContractX,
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
    val qualifications: List<QualificationX>,
    val shift: ShiftX,
    val status: Boolean,
    val workExperiences: List<WorkExperienceX>
)
