/*
 * OkHttp interceptor that sends requests to a host chosen at runtime. While host is set, each URL
 * gets the current scheme, host and port, and its path moves from /api onto /human_resources.
 * While host is null, requests pass through unchanged.
 */
package al.dev.hr.utils

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HostSelectionInterceptor @Inject constructor() : Interceptor {
	/**
	 * These fields are read once into locals per request, so each rebuilt URL uses one set of
	 * values.
	 */
	@Volatile
	var host: String? = null

	@Volatile
	var scheme: String = "http"

	@Volatile
	private var pathSegment = "/human_resources"

	@Volatile
	var port: Int = 8080


	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val nHost = host
		val nScheme = scheme
		val nPort = port

		// Drop the "/api" prefix so the path can be rebased onto pathSegment
		val nPathSegment = request.url.encodedPath.replaceFirst("/api", "", true)

		when {
			nHost != null -> {
				val newUrl = request.url.newBuilder()
					.scheme(nScheme)
					.host(nHost)
					.port(nPort)
					.encodedPath(pathSegment + nPathSegment)
					.build()
				val newRequest = request.newBuilder()
					.url(newUrl)
					.build()
				return chain.proceed(newRequest)
			}
			else -> return chain.proceed(request)
		}
	}
}
