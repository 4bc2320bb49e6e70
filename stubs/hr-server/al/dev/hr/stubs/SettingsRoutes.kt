// The HR server stand-in's company settings: the valid IPs, the IP and mobile usage switches, and
// the shifts.
package al.dev.hr.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Saves an entry (a new id when it has none) into the named list, and hands it back. */
private fun HrServer.save(list: String, entry: JsonObject): JsonObject {
    val entries = data.getAsJsonArray(list)
    val id = entry.opt("id")?.asInt
    if (id == null) entry.addProperty("id", (entries.maxOfOrNull { it.asJsonObject.int("id") } ?: 0) + 1)
    else entries.remove(entries.firstOrNull { it.asJsonObject.int("id") == id } ?: throw HrServer.HttpError(400, "No such entry: $id"))
    entries.add(entry)
    return entry
}

private fun JsonArray.removeId(id: Int): Boolean = firstOrNull { it.asJsonObject.int("id") == id }?.let { remove(it) } ?: false

fun HrServer.settingsRoutes() {
    route("GET setting/allValidIps") { _ -> data.getAsJsonArray("validIps") }
    route("POST setting/saveValidIp") { call -> save("validIps", call.body!!.asJsonObject.apply { addProperty("status", true) }) }
    route("POST setting/deleteValidIp") { call ->
        data.getAsJsonArray("validIps").removeId(call.body!!.asJsonObject.int("id")) || throw HrServer.HttpError(400, "No such IP")
    }
    route("POST ip_usage/save") { call ->
        data.add("ipUsage", call.body!!.asJsonObject)
        mapOf("message" to "saved")
    }
    route("GET shift/allshifts") { _ -> data.getAsJsonArray("shifts").map { it.asJsonObject.apply { addProperty("status", true) } } }
    route("POST shift/saveshift") { call -> save("shifts", call.body!!.asJsonObject.apply { addProperty("status", true) }) }
    route("POST shift/deleteshift") { call ->
        val id = call.body!!.asJsonObject.int("id")
        if (data.getAsJsonArray("resources").any { it.asJsonObject.get("shiftId")?.asInt == id })
            throw HrServer.HttpError(400, "The shift is assigned to employees")
        data.getAsJsonArray("shifts").removeId(id)
    }
}

/** The company as model.company.Company reads it, its administrator included. */
private fun HrServer.companyJson(): Map<String, Any?> {
    val c = data.getAsJsonObject("company")
    val admin = employee(c.int("employerId"))
    return mapOf(
        "id" to c.int("id"), "name" to c.str("name"), "shortName" to c.str("shortName"), "nipt" to c.str("nipt"),
        "email" to c.str("email"), "phone" to c.str("phone"), "url" to c.str("url"), "date_started" to c.str("dateStarted"),
        "activated" to true, "status" to true, "username" to "admin",
        "address" to c.getAsJsonObject("address").deepCopy().apply { addProperty("id", 1); addProperty("status", true); addProperty("zipcode", "1001") },
        "employer" to mapOf("id" to admin.int("id"), "firstname" to admin.str("firstname"), "lastname" to admin.str("lastname"),
            "access_number" to admin.str("accessNumber"), "email" to admin.str("email"), "active" to true, "status" to true),
        "managerName" to admin.str("firstname"), "managerLastName" to admin.str("lastname"), "managerNid" to admin.str("id")
    )
}

fun HrServer.companyRoutes() {
    route("GET company/findCompany") { _ -> companyJson() }
    route("POST company/savecompany") { call ->
        adminOnly(call, this)
        val request = call.body!!.asJsonObject
        val company = data.getAsJsonObject("company")
        for (name in listOf("name", "shortName", "nipt", "email", "phone", "url")) company.addProperty(name, request.str(name))
        company.addProperty("dateStarted", request.str("date_started"))
        val address = request.getAsJsonObject("address")
        for (name in listOf("streetName", "streetNumber", "city", "country")) company.getAsJsonObject("address").addProperty(name, address.str(name))
        val employer = request.getAsJsonObject("employer").int("id")
        if (employees().none { it.int("id") == employer }) throw HrServer.HttpError(400, "No such employee")
        company.addProperty("employerId", employer)
        companyJson()
    }
}
