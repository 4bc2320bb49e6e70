package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log

/**
 * Maps an item index to the content type of the log at that position.
 */
class LogsItemContentTypeAt(
    private val contentType: (Log) -> Any?,
    private val items: List<Log>
) : (Int) -> Any? {

    /**
     * The index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
