// The HR server stand-in's employee lists: active employees and their filter, today's presence,
// and each user's notifications.
package al.dev.hr.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period

fun HrServer.peopleRoutes() {
    route("GET api/employees/allActive") { _ -> employees().map { employeeJson(it) } }
    route("POST api/employees/filtered") { call ->
        val filter = call.body!!.asJsonObject
        fun bound(name: String) = filter.opt(name)?.asInt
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
            """{"employeeId": ${call.me.int("id")}, "latitude": ${position.get("latitude")}, "longitude": ${position.get("longitude")}, "daysAgo": 0, "time": "${LocalTime.now().withNano(0)}"}"""))
        mapOf("message" to "saved")
    }
    route("GET location/get") { call ->
        adminOnly(call, this)
        val daysAgo = LocalDate.parse(call.query["searchDate"]).until(LocalDate.now()).days
        val unitId = call.query["unitId"]?.toInt()
        val employeeId = call.query["employeeId"]?.toInt()
        val positions = data.getAsJsonArray("locations").map { it.asJsonObject }.filter { it.int("daysAgo") == daysAgo }.sortedBy { it.str("time") }
        positions.filter { p ->
            val e = employee(p.int("employeeId"))
            (unitId == null || e.unitId() == unitId) && (employeeId == null || e.int("id") == employeeId)
        }.map { p ->
            val e = employee(p.int("employeeId"))
            // The stay lasts until the employee's next position of the day.
            val next = positions.firstOrNull { it.int("employeeId") == e.int("id") && it.str("time") > p.str("time") }
            mapOf("employeeId" to e.int("id"), "employeeName" to "${e.str("firstname")} ${e.str("lastname")}",
                "latitude" to p.get("latitude").asDouble, "longitude" to p.get("longitude").asDouble, "locationTime" to p.str("time"),
                "duration" to next?.let { Duration.between(LocalTime.parse(p.str("time")), LocalTime.parse(it.str("time"))).toMinutes().toString() })
        }
    }
    route("GET unit/all/ordered") { _ ->
        data.getAsJsonArray("units").map { unitJson(it.asJsonObject) }
    }
    route("POST notification-sender/device-token") { call ->
        if (!data.has("deviceTokens")) data.add("deviceTokens", com.google.gson.JsonObject())
        data.getAsJsonObject("deviceTokens").addProperty(call.me.str("id"), call.body!!.asJsonObject.str("deviceToken"))
        mapOf("message" to "saved")
    }
    route("GET notificationLogs/allNotifications") { call -> notifications(call) }
    route("GET notificationLogs/unreadNotifications") { call -> notifications(call).filter { it["unread"] == true } }
}

/** A unit as model.unit.Unit reads it. */
fun unitJson(unit: JsonObject): JsonObject = unit.deepCopy().apply { addProperty("companyId", 1); addProperty("description", str("name")) }
