package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log

/**
 * Default content type of a log item: none.
 */
object LogsItemNoKey : (@ParameterName(name = "item") Log) -> Nothing? {

    /**
     * Returns null for every log, so all items share one content type.
     */
    override fun invoke(item: Log) = null

}
