package al.dev.hr.model.company

/*
ValidIp data class: Represents a valid IP address within a company.
Parameters:
description (String): The description or label for the IP address.
id (Int?): The unique identifier for the IP address (can be null).
ip (String): The IP address.
status (Boolean): The status of the IP address.
*/
data class ValidIp(
    var description: String,
    val id: Int?,
    var ip: String,
    val status: Boolean
)
