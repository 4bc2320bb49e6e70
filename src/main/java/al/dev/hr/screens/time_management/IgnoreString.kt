package al.dev.hr.screens.time_management

/**
 * Callback that accepts a string and discards it.
 */
internal object IgnoreString {
    /**
     * Does nothing with the value; it fills a (String) -> Unit slot.
     */
    operator fun invoke(value: String) {
    }
}
