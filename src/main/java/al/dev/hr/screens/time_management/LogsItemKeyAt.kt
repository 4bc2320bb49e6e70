package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log

/**
 * Maps an item index to the key of the log at that position.
 */
class LogsItemKeyAt(
    private val key: (Log) -> Any?,
    private val items: List<Log>
) : (@ParameterName(name = "index") Int) -> Any? {

    /**
     * The index must be valid for items, which must be the same list the lazy layout counts.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }

}
