/*
 * Draws one account entry of a lazy list. It works out which of its own inputs changed and skips
 * when nothing changed and the composer allows it. Otherwise it looks up the entry by index and
 * passes its name, fields and quick link, with the captured callbacks and state, to detailSection.
 * Entries with an empty name draw nothing.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sc.core_model.entities.AccountDetailEntity
import com.sc.core_model.entities.Product
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import app.portfolio.state.CvvState

private class DetailsTabAccountItemLambda(
	private val items: List<AccountDetailEntity>,
	private val selectedAccount: Product,
	private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit,
	private val onShowCardCvvIconClick: () -> Unit,
	private val cardCvvDetails: CvvState,
	private val showMoneyLockIncreaseButton: Boolean,
	private val onCopyClick: () -> Unit,
	private val onMoneyLockClick: (String, Boolean) -> Unit,
	private val `$dirty`: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	@Composable
	override fun invoke(
		scope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int,
	) {
		val `$changed`: Int = changed
		
		var dirty: Int = `$changed`
		
		// The scope's flag bits are filled only when the caller left them blank: 4 if the composer
		// sees a new scope, 2 if not.
		if ((`$changed` and 14) == 0) {
			
			dirty = dirty or if (composer.changed(scope)) 4 else 2
		}
		
		// The same is done for the index in bits 4 to 6: 32 means changed and 16 means unchanged.
		if ((`$changed` and 112) == 0) {
			
			dirty = dirty or if (composer.changed(index)) 32 else 16
		}
		
		// Skipping is considered only when the masked flags equal 146. For example, caller flags
		// of 128 with scope and index unchanged give 128 or 2 or 16 = 146.
		if ((dirty and 731) == 146) {
			
			val skipping: Boolean = composer.skipping
			
			if (skipping) {
				
				composer.skipToGroupEnd()
				
				
			} else {
				
				// Keeps the scope and index flag groups. Only the index group survives the later
				// shift and mask.
				val itemDirty: Int = (dirty and 112) or (dirty and 14)
				
				// Throws if index lies outside items.
				val account: AccountDetailEntity = items[index]
				
				// The index flags move from bits 4 to 6 up to bits 22 to 24 (16 shl 18 =
				// 0x400000). The captured flags move up six bits, and $changed1 takes bits 25 to
				// 27 of $dirty as its bits 1 to 3.
				if (account.name.isNotEmpty()) {
					// Flags telling the section which of its arguments are known to be unchanged.
					detailSection(
						account = selectedAccount,
						
						title = account.name,
						
						detailItems = account.fields,
						
						issueAccountLink = account.quickLink,
						
						onInfoIconClick = onInfoIconClick,
						
						onShowCardCvvIconClick = onShowCardCvvIconClick,
						
						cardCvvDetails = cardCvvDetails,
						
						detailsSectionCounter = index,
						
						showMoneyLockIncreaseButton = showMoneyLockIncreaseButton,
						
						onCopyClick = onCopyClick,
						
						onMoneyLockClick = onMoneyLockClick,
						
						composer = composer,
						
						`$changed` = ((itemDirty shl 18) and 0x1c00000) or ((`$dirty` shl 6) and 0xe000) or 0x1208 or ((`$dirty` shl 6) and 0x70000) or ((`$dirty` shl 6) and 0x380000) or ((`$dirty` shl 6) and 0xe000000) or ((`$dirty` shl 6) and 0x70000000),
						
						`$changed1` = ((`$dirty` shr 24) and 0xe),
						
						`$default` = 0,
					)
					
				}
				
				
			}
			
			
		} else {
			
			// Performs the same lookup and call as the non-skipping path above, taken whenever the
			// flags differ from 146.
			val itemDirty: Int = (dirty and 112) or (dirty and 14)
			
			val account: AccountDetailEntity = items[index]
			
			if (account.name.isNotEmpty()) {
				// Flags telling the section which of its arguments are known to be unchanged.
				detailSection(
					account = selectedAccount,
					
					title = account.name,
					
					detailItems = account.fields,
					
					issueAccountLink = account.quickLink,
					
					onInfoIconClick = onInfoIconClick,
					
					onShowCardCvvIconClick = onShowCardCvvIconClick,
					
					cardCvvDetails = cardCvvDetails,
					
					detailsSectionCounter = index,
					
					showMoneyLockIncreaseButton = showMoneyLockIncreaseButton,
					
					onCopyClick = onCopyClick,
					
					onMoneyLockClick = onMoneyLockClick,
					
					composer = composer,
					
					`$changed` = ((itemDirty shl 18) and 0x1c00000) or ((`$dirty` shl 6) and 0xe000) or 0x1208 or ((`$dirty` shl 6) and 0x70000) or ((`$dirty` shl 6) and 0x380000) or ((`$dirty` shl 6) and 0xe000000) or ((`$dirty` shl 6) and 0x70000000),
					
					`$changed1` = ((`$dirty` shr 24) and 0xe),
					
					`$default` = 0,
				)
				
			}
			
			
		}
		
		
	}
}
