// The HR server stand-in's company settings: the valid IPs, the IP and mobile usage switches, and
// the shifts.
package al.dev.hr.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Saves an entry (a new id when it has none) into the named list, and hands it back. */
private fun HrServer.save(list: String, entry: JsonObject): JsonObject {
    val entries = data.getAsJsonArray(list)
    val id = entry.get("id")?.takeIf { !it.isJsonNull }?.asInt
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
