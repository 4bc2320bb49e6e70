/*
 * Holds one company record for Gson, which maps the JSON key date_started onto dateStarted and
 * uses the property names for every other field.
 */
package al.dev.hr.model.company

import com.google.gson.annotations.SerializedName

/**
 * Only activated, status and clientDTO accept null, and only dateStarted, employer, name, nipt and
 * phone can be reassigned after construction.
 */
data class Company(
    val activated: Boolean?,
    val address: Address,
    val clientDTO: Client?,
    @SerializedName("date_started") var dateStarted:String,
    val email: String,
    var employer: Employer,
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    var name: String,
    var nipt: String,
    var phone: String,
    val shortName: String,
    val status: Boolean?,
    val url: String,
    val username: String
)
