/*
 * Holds one employee's identity, login, contact, salary, contract, shift and placement data as an
 * immutable record, and can build such a record from a User. fromUser copies the fields the two
 * types share and fills every field it does not take from the user with an empty list or null.
 * Nullable user flags become false. toString prints only the person's name.
 */
package al.dev.hr.model.employee

import al.dev.hr.model.user.User

data class Employee(
    val access_number: String,
    val active: Boolean,
    val addressList: List<Address>,
    val birthDate: String?,
    val birthPlace: String?,
    val contract: ContractX?,
    val documentList: List<Document>?,
    val draft: Boolean,
    val email: String?,
    val emailList: List<Email>,
    val employeeCategory: EmployeeCategory?,
    val employeeContractStartDate: String?,
    val expiringDocDate: String?,
    val expiringDocType: String?,
    val fatherName: String?,
    val firstname: String,
    val gender: String?,
    val govposition: GovPosition?,
    val grossSalary: Double,
    val guidCardNumber: String?,
    val id: Int,
    val internship: Boolean,
    val languages: List<Language>?,
    val lastname: String,
    val netSalary: Double,
    val nnid: String,
    val paidInternship: Boolean,
    val password: String?,
    val qualifications: List<Qualification>?,
    val qualificationsNode: List<QualificationsNode>?,
    val role: String,
    val salary: Double?,
    val shift: SimpleShift?,
    val status: Boolean,
    val unitNPosition: List<UnitNPosition>?,
    val username: String,
    val users: Users?,
    val workExperiences: List<WorkExperienceWithId>?
) {
    /**
     * Overriding the data-class default keeps other fields, including password and salaries, out
     * of any printed or logged text. The result is firstname, a space, then lastname.
     */
    override fun toString(): String {
        return "$firstname $lastname"
    }

    companion object {
        /**
         * Unmapped fields get different defaults: some become empty lists (addressList,
         * documentList, emailList, qualificationsNode, unitNPosition, workExperiences), and others
         * become null (birthPlace, contract, employeeCategory, govposition, languages,
         * qualifications, users). Code reading the result must therefore handle both empty and
         * null. A null active, internship or status on the user becomes false through the ?:
         * operator.
         */
        fun fromUser(user: User): Employee {
            return Employee(
                access_number = user.access_number,
                active = user.active ?: false,
                addressList = emptyList(),
                birthDate = user.birthDate,
                birthPlace = null,
                contract = null,
                documentList = emptyList(),
                draft = user.draft,
                email = user.email,
                emailList = emptyList(),
                employeeCategory = null,
                employeeContractStartDate = user.employeeContractStartDate,
                expiringDocDate = user.expiringDocDate,
                expiringDocType = user.expiringDocType,
                fatherName = user.fatherName,
                firstname = user.firstname,
                gender = user.gender,
                govposition = null,
                grossSalary = user.grossSalary,
                guidCardNumber = user.guidCardNumber,
                id = user.id,
                internship = user.internship ?: false,
                languages = null,
                lastname = user.lastname,
                netSalary = user.netSalary,
                nnid = user.nnid,
                paidInternship = user.paidInternship,
                password = user.password,
                qualifications = null,
                qualificationsNode = emptyList(),
                role = user.role,
                salary = user.salary,
                shift = user.shift,
                status = user.status ?: false,
                unitNPosition = emptyList(),
                username = user.username,
                users = null,
                workExperiences = emptyList()
            )
        }
    }
}
