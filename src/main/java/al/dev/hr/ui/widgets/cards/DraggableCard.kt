/*
 * Renders a Material card that slides sideways, deepens its shadow and changes background when the
 * caller marks it revealed, and reports horizontal swipes through onExpand and onCollapse. The
 * caller owns the revealed flag and this code never changes it, so a swipe only has a visible
 * effect if a callback updates isRevealed. Color, offset and elevation then each tween over
 * ANIMATION_DURATION milliseconds.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.ui.theme.cardExpandedBackgroundColor
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Threshold in pixels that one drag event's horizontal delta must reach to count as a swipe.
 */
const val MIN_DRAG_AMOUNT = 6

const val ANIMATION_DURATION = 500

@Composable
fun DraggableCard(
    isRevealed: Boolean,
    cardOffset: Float,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    content: @Composable () -> Unit
) {

    // Remembered once, so later isRevealed values do not recreate it. Each animated target below
    // reads isRevealed directly, not the transition state passed to its lambda.
    val transitionState = remember {
        MutableTransitionState(isRevealed).apply {
            targetState = !isRevealed
        }
    }

    val transition = updateTransition(transitionState = transitionState, label = "cardTransition")

    val cardBgColor by transition.animateColor(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardBgColorTransition"
    ) { if (isRevealed) cardExpandedBackgroundColor else MaterialTheme.colorScheme.background }

    // cardOffset is treated as pixels, because it goes straight into IntOffset without density
    // conversion.
    val offsetTransition by transition.animateFloat(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardOffsetTransition"
    ) { if (isRevealed) cardOffset else 0f }

    val cardElevation by transition.animateDp(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardElevation"
    ) { if (isRevealed) 40.dp else 2.dp }

    val boxModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .offset {
            // Read inside the offset lambda, so the animated value is applied at placement. For
            // example, 120.6 rounds to 121 px.
            IntOffset(
                x = offsetTransition.roundToInt(),
                y = 0
            )
        }
        .pointerInput(Unit) {
            // The callback runs for every drag event, so one swipe can call onExpand or onCollapse
            // many times. A delta of 5 does nothing and 6 expands. Exactly -6 also does nothing,
            // because the collapse test is strict.
            detectHorizontalDragGestures { _, dragAmount ->
                when {
                    dragAmount >= MIN_DRAG_AMOUNT -> {
                        onExpand()
                    }

                    dragAmount < -MIN_DRAG_AMOUNT -> {
                        onCollapse()
                    }
                }
            }
        }

    val cardColors = CardDefaults.cardColors(containerColor = cardBgColor)
    // Remembered so the same shape instance is reused across recompositions.
    val shape = remember { RoundedCornerShape(8.dp) }
    val cardElevationData = CardDefaults.cardElevation(defaultElevation = cardElevation)

    Card(
        modifier = boxModifier,
        shape = shape,
        colors = cardColors,
        elevation = cardElevationData
    ) {
        content()
    }
}
