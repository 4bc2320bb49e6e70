/*
 * Wraps Retrofit calls so every result, success or failure, comes back as a NetworkResponse value.
 * The factory accepts only a Call<NetworkResponse<T, E>> return type; it tells Retrofit to parse
 * the body as T and looks up a converter for E. The adapter then wraps each Call in
 * NetworkResponseCall. Its enqueue sorts the delegate's outcome into Success, NotFound, ApiError,
 * NetworkError or UnknownError and posts the result to the callback through a main-looper Handler.
 * Only enqueue is supported; execute throws.
 */
package al.dev.hr.data.helpers

import android.os.Handler
import android.os.Looper

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Request
import okhttp3.ResponseBody

import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets HRService declare `suspend fun x(): NetworkResponse<T, E>`: Retrofit asks for a
 * Call<NetworkResponse<T, E>>, and the call wraps every outcome instead of failing. Results are
 * handed on on the main thread, as Retrofit's own Android adapter does.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next adapter factory for any other return type. A
        // raw Call without type arguments is passed over in the same way.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        // Example: for NetworkResponse<List<Item>, APIError>, successType is List<Item> and
        // errorType is APIError.
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // A null skip-past argument lets the first converter factory that accepts errorType be
        // chosen. The converter is looked up once per method here, not once per call.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter(successType, errorConverter)
    }
}

private class NetworkResponseAdapter(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
    /**
     * Tells Retrofit to convert a successful body to T rather than to NetworkResponse.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>
) : Call<NetworkResponse<Any, Any>> {
    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                deliver(callback, toNetworkResponse(response))
            }

            override fun onFailure(call: Call<Any>, throwable: Throwable) {
                deliver(callback, if (throwable is IOException) NetworkResponse.NetworkError(throwable)
                else NetworkResponse.UnknownError(throwable))
            }
        })
    }

    private fun deliver(callback: Callback<NetworkResponse<Any, Any>>, result: NetworkResponse<Any, Any>) {
        // Always answers with Response.success, so Retrofit's suspend support resumes with the
        // wrapped value instead of throwing; every failure is already carried inside result.
        Handler(Looper.getMainLooper()).post { callback.onResponse(this, Response.success(result)) }
    }

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
        val body = response.body()
        if (response.isSuccessful) {
            // A 2xx answer with no body, such as a 204, becomes UnknownError(null), because
            // Success needs a non-null body.
            return if (body != null) NetworkResponse.Success(body) else NetworkResponse.UnknownError(null)
        }
        // 404 is checked before any error body is read, so a 404 that has a body still gives
        // NotFound.
        if (response.code() == 404) return NetworkResponse.NotFound(404)
        val error = try {
            // An error body whose declared length is 0 is skipped, while an unknown length (-1)
            // still goes to the converter. A conversion that throws or returns null ends as
            // UnknownError(null), which carries no HTTP code.
            response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        // Example: a 400 with body {"errorMessage":"x"} and errorType APIError gives
        // ApiError(APIError("x"), 400).
        return if (error != null) NetworkResponse.ApiError(error, response.code()) else NetworkResponse.UnknownError(null)
    }

    override fun isExecuted() = delegate.isExecuted

    /**
     * Wraps a clone of the delegate, because a Retrofit Call can run only once.
     */
    override fun clone() = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun execute(): Response<NetworkResponse<Any, Any>> =
        throw UnsupportedOperationException("NetworkResponseCall supports only enqueue")

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
