package al.dev.hr.screens.shift

import al.dev.hr.model.shift.Shift
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun ShiftScreenContent(
    openDeleteDialog: MutableState<Boolean>,
    openEditDialog: MutableState<Boolean>,
    selectedShift: MutableState<Shift>,
    viewModel: ShiftViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    revealedCardIds: State<List<Int>>
) {
	ConstraintLayout(modifier = Modifier.fillMaxSize()) {
		// Each reference ties a child composable to a slot in this layout; children constrain
		// against refs they share, so topRef must reach every section that positions itself
		// relative to it.
		val (topRef, centerRef, bottomRef, closeDpRef, pensionTextRef, workdays) = createRefs()
		// Packed keeps topRef and centerRef side by side with no spacing, centred as a group;
		// bottomRef stays outside the chain.
		createHorizontalChain(
			topRef,
			centerRef,
			chainStyle = ChainStyle.Packed
		)
		
		ShiftTopSectionContainer(
			scope = scope,
			topRef = topRef,
			closeDpRef = closeDpRef,
			pensionTextRef = pensionTextRef,
			navController = navController,
			openEditDialog = openEditDialog
		)
		
		ShiftFilterSectionContainer(
			centerRef = centerRef,
			topRef = topRef
		)
		
		ShiftListContainer(
			bottomRef = bottomRef,
			topRef = topRef,
			viewModel = viewModel,
			navController = navController,
			revealedCardIds = revealedCardIds
		)
		
		ShiftMonthsFilterDialog(
			workdays = workdays,
			openDeleteDialog = openDeleteDialog,
			selectedShift = selectedShift,
			viewModel = viewModel,
			snackbarHostState = snackbarHostState,
			scope = scope
		)
	}
}
