package al.dev.hr.data.helpers

import java.io.IOException

/**
 * What every HRService call returns: NetworkResponseAdapterFactory maps each outcome of the HTTP
 * call to one of these, so a suspend call never throws.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    /** A 2xx answer with its body. */
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    /** A non-2xx answer whose error body was read as U. */
    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()

    data class NotFound(val code: Int = 404) : NetworkResponse<Nothing, Nothing>()

    /** The server could not be reached. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
