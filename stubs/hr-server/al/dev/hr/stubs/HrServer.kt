// Stand-in for the company's HR server, which cannot be had here: a small JDK HTTP server that
// serves the endpoints of HRService.kt that the app's jobs call, from the seed data in
// stubs/hr-server/seed.json, keeping changes in memory. It signs the JWTs the app reads
// (data/token/Payload.kt) and answers errors as {"errorMessage": "..."} with their real status.
package al.dev.hr.stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HrServer(seed: File = File("stubs/hr-server/seed.json")) : AutoCloseable {
    class HttpError(val status: Int, message: String) : RuntimeException(message)

    /** One request: who sent it (null before login), its body and its query. */
    class Call(val user: JsonObject?, val body: JsonElement?, val query: Map<String, String>, val path: String) {
        val me: JsonObject get() = user!!
    }

    private val gson = Gson()
    val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val routes = mutableMapOf<String, (Call) -> Any?>()
    private val open = setOf("POST auth", "POST employees/sendEmailVerification")
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Endpoints ("METHOD path") that answer 500 with the given message (for the tests). */
    val failures = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The paths the app called, as they arrived (for the tests). */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    val port: Int get() = http.address.port

    /** The base URL the app is pointed at (its hr.server.url setting). */
    val url: String get() = "http://127.0.0.1:$port/api/"

    init {
        route("POST auth") { call -> login(call.body!!.asJsonObject) }
        route("POST employees/sendEmailVerification") { call ->
            val request = call.body!!.asJsonObject
            val user = employees().firstOrNull { it.str("username") == request.str("username") }
            if (user == null || !user.str("email").equals(request.str("email"), ignoreCase = true))
                throw HttpError(400, "The user and the e-mail do not belong together")
            mapOf("message" to "A verification e-mail was sent to ${user.str("email")}")
        }
        homeRoutes()
        peopleRoutes()
        settingsRoutes()
        companyRoutes()
        timeRoutes()
        timeLogRoutes()
        leaveRoutes()
        calendarRoutes()
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
    }

    /** Adds the handler for "METHOD path", the path as HRService writes it (without /api/). */
    fun route(key: String, handler: (Call) -> Any?) {
        routes[key] = handler
    }

    fun employees(): List<JsonObject> = data.getAsJsonArray("employees").map { it.asJsonObject }

    private fun login(request: JsonObject): Any {
        val (username, nipt) = request.str("username").split("::").let { it[0] to it.getOrElse(1) { "" } }
        val user = employees().firstOrNull {
            it.str("username") == username && it.str("password") == request.str("password")
        }
        if (user == null || nipt != data.getAsJsonObject("company").str("nipt"))
            throw HttpError(401, "Wrong NIPT, username or password")
        val token = token(user, System.currentTimeMillis() / 1000 + TOKEN_SECONDS)
        return mapOf(
            "access_number" to user.str("accessNumber"),
            "collection" to listOf(mapOf("authority" to user.str("role"))),
            "token" to token,
            "userId" to user.int("id")
        )
    }

    /** A signed JWT for the user, valid until expiry (epoch seconds). */
    fun token(user: JsonObject, expiry: Long): String {
        val payload = mapOf(
            "access_number" to user.str("accessNumber"),
            "audience" to "mobile",
            "created" to System.currentTimeMillis(),
            "exp" to expiry,
            "id" to user.int("id"),
            "role" to listOf(mapOf("authority" to user.str("role"))),
            "sub" to user.str("username"),
            "location" to user.get("location")?.asBoolean
        )
        val unsigned = b64(gson.toJson(mapOf("alg" to "HS256")).toByteArray()) + "." + b64(gson.toJson(payload).toByteArray())
        return unsigned + "." + b64(sign(unsigned))
    }

    /** The employee a bearer token names, or null when it is missing, forged or expired. */
    private fun bearer(header: String?): JsonObject? {
        val parts = header?.removePrefix("Bearer ")?.split(".") ?: return null
        if (parts.size != 3) return null
        val unsigned = parts[0] + "." + parts[1]
        if (!MessageDigest.isEqual(b64(sign(unsigned)).toByteArray(), parts[2].toByteArray())) return null
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        if (payload.get("exp").asLong <= System.currentTimeMillis() / 1000) return null
        return employees().firstOrNull { it.int("id") == payload.get("id").asInt }
    }

    private fun serve(exchange: HttpExchange) {
        val raw = exchange.requestURI.rawPath
        requests += raw
        // The app's own base ends in /api/, so relative "api/..." paths arrive as /api/api/...;
        // the demo host's interceptor rewrites /api to /human_resources.
        val path = raw.removePrefix("/human_resources/").removePrefix("/api/").removePrefix("/")
        val key = "${exchange.requestMethod} $path"
        // Read in full before answering, errors included, so the connection can serve the next call.
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, answer) = try {
            val handler = routes[key] ?: routes.entries.firstOrNull { matches(it.key, key) }?.value
                ?: throw HttpError(404, "No such endpoint: $key")
            val user = bearer(exchange.requestHeaders.getFirst("Authorization"))
            if (user == null && key !in open) throw HttpError(401, "Unauthorized")
            failures[key]?.let { throw HttpError(500, it) }
            val body = if (text.isBlank()) null else JsonParser.parseString(text)
            // The handlers change data on this thread while the tests read it: both hold its lock.
            200 to synchronized(data) { gson.toJson(handler(Call(user, body, query(exchange.requestURI.rawQuery), path))) }
        } catch (e: HttpError) {
            // The time logs read "message", the rest "errorMessage".
            e.status to gson.toJson(mapOf("errorMessage" to e.message, "message" to e.message))
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** "GET calendar/x/{id}" matches "GET calendar/x/5". */
    private fun matches(pattern: String, key: String): Boolean {
        val p = pattern.split("/")
        val k = key.split("/")
        return p.size == k.size && p.indices.all { p[it] == k[it] || p[it].startsWith("{") }
    }

    private fun query(raw: String?): Map<String, String> = raw?.split("&")?.filter { "=" in it }?.associate {
        val (name, value) = it.split("=", limit = 2)
        name to java.net.URLDecoder.decode(value, "UTF-8")
    } ?: emptyMap()

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    override fun close() = http.stop(0)

    companion object {
        const val TOKEN_SECONDS = 8 * 3600L
    }
}

/** The named value, or null when it is missing or JSON null. */
fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeIf { !it.isJsonNull }
fun JsonObject.str(name: String): String = opt(name)?.asString ?: ""
fun JsonObject.int(name: String): Int = get(name).asInt
