// The HR server stand-in's time events: the exit types (entry, exit, break, service) and the
// events the employees record with them.
package al.dev.hr.stubs

import com.google.gson.JsonObject

import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun HrServer.exitTypes(): List<JsonObject> = data.getAsJsonArray("exitTypes").map { it.asJsonObject }

fun HrServer.timeRoutes() {
    route("GET exitType/allExitTypesDistinct") { _ -> exitTypes() }
    route("POST calendar/saveGeneralTimeEvent") { call ->
        val request = call.body!!.asJsonObject
        val type = exitTypes().firstOrNull { it.int("id") == request.int("eventId") } ?: throw HrServer.HttpError(400, "No such event type")
        if (request.int("employeeId") != call.me.int("id")) throw HrServer.HttpError(403, "Events are recorded for oneself")
        val event = JsonObject().apply {
            addProperty("id", (events().maxOfOrNull { it.int("id") } ?: 0) + 1)
            addProperty("employeeId", call.me.int("id"))
            addProperty("daysAgo", 0)
            addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")))
            addProperty("type", type.str("event"))
            add("sensorId", request.get("sensorId"))
            addProperty("shift", request.str("shift"))
        }
        data.getAsJsonArray("events").add(event)
        mapOf("message" to "saved")
    }
}
