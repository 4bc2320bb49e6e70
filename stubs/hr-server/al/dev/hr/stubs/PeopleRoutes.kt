// The HR server stand-in's employee lists: active employees and their filter, today's presence,
// and each user's notifications.
package al.dev.hr.stubs

import com.google.gson.JsonParser

import java.time.LocalDate
import java.time.Period

fun HrServer.peopleRoutes() {
    route("GET api/employees/allActive") { _ -> employees().map { employeeJson(it) } }
    route("POST api/employees/filtered") { call ->
        val filter = call.body!!.asJsonObject
        fun bound(name: String) = filter.get(name)?.takeIf { !it.isJsonNull }?.asInt
        employees().filter { e ->
            val pay = e.int("pay")
            val years = Period.between(LocalDate.now().minusDays(e.getAsJsonObject("contract").int("startedDaysAgo").toLong()), LocalDate.now()).years
            (bound("employeeStatus")?.let { it == e.int("type") } ?: true) &&
                (bound("salarymin")?.let { pay >= it } ?: true) && (bound("salarymax")?.let { pay <= it } ?: true) &&
                (bound("yearsmin")?.let { years >= it } ?: true) && (bound("yearsmax")?.let { years <= it } ?: true)
        }.map { employeeJson(it) }
    }
    route("GET api/employees/present") { call ->
        if (!isAdmin(call.me)) throw HrServer.HttpError(403, "Only an administrator may see this")
        employees().map { e ->
            val entry = events().filter { it.int("employeeId") == e.int("id") && it.int("daysAgo") == 0 && it.str("type") == "Entry" }.minByOrNull { it.str("time") }
            mapOf("name" to "${e.str("firstname")} ${e.str("lastname")}", "time" to entry?.str("time"))
        }
    }
    fun notifications(call: HrServer.Call) = data.getAsJsonArray("notifications").map { it.asJsonObject }
        .filter { it.int("employeeId") == call.me.int("id") }
        .map {
            val date = LocalDate.now().minusDays(it.int("daysAgo").toLong())
            mapOf("id" to it.int("id"), "message" to it.str("message"), "unread" to it.get("unread").asBoolean,
                "logSavedDate" to listOf(date.year, date.monthValue, date.dayOfMonth))
        }
    route("POST location/save") { call ->
        val position = call.body!!.asJsonObject
        data.getAsJsonArray("locations").add(JsonParser.parseString(
            """{"employeeId": ${call.me.int("id")}, "latitude": ${position.get("latitude")}, "longitude": ${position.get("longitude")}, "time": "${java.time.LocalDateTime.now()}"}"""))
        mapOf("message" to "saved")
    }
    route("GET notificationLogs/allNotifications") { call -> notifications(call) }
    route("GET notificationLogs/unreadNotifications") { call -> notifications(call).filter { it["unread"] == true } }
}
