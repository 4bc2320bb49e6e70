package al.dev.hr.data.helpers

/**
 * What a screen shows for one request: utils.handle draws each case.
 */
sealed class State<out T> {
    object Loading : State<Nothing>()
    object Empty : State<Nothing>()
    object UnknownFailure : State<Nothing>()
    data class Failed(val code: Int, val message: String) : State<Nothing>()
    data class Data<T>(val data: T) : State<T>()
}
