/*
 * Lazily decodes a token's middle, base64url segment into JSON once, then maps it to Payload or
 * checks expiry.
 */
package al.dev.hr.data.token

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.nio.charset.StandardCharsets

class JWToken(private val token: String) {
    private val json: JsonObject by lazy {
        if (token.isNotEmpty())
            // Needs at least one dot; an empty token yields an empty object instead.
            JsonParser.parseString(String(Base64.decode(token.split(".")[1], Base64.URL_SAFE), StandardCharsets.UTF_8)).asJsonObject
        else JsonObject()
    }

    val userData: Payload
        get() = gson.fromJson(json, Payload::class.java)

    val isExpired: Boolean
        get() = !json.has("exp") || json.get("exp").asLong < System.currentTimeMillis() / 1000

    companion object {
        private val gson: Gson = Gson()
    }
}
