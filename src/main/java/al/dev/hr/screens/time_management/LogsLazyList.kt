/*
 * Supplies a builder that, when invoked on a LazyListScope, adds one row per Log from the given
 * list. Each row is a full-width box holding a padded, slightly elevated card with rounded corners
 * and the theme's background colour, which renders the log through CardLog.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import al.dev.hr.ui.widgets.cards.CardLog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.ArrayList

class LogsLazyList(
    private val logs: ArrayList<Log>,
) : (LazyListScope) -> Unit {
    /**
     * The with block hands items its result, which is Unit, so invoke fits the (LazyListScope) ->
     * Unit type.
     */
    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        // Rows are keyed by Log::id, so ids must be unique within logs, because Compose rejects
        // duplicate keys in one lazy list.
        items(logs, key = Log::id) { log: Log ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    shape = remember { RoundedCornerShape(8.dp) },
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 2.dp
                    ),
                ) {
                    CardLog(log)
                }
            }
        }
    }
}
