package al.dev.hr

/**
 * Retrofit rejects a base URL that does not end in '/'.
 */
const val BASE_URL = "https://api.example/api/"
const val BASE_URL_DEBUG = "http://203.0.113.10:8080/human_resources/"
