/*
 * Decides what the waiting room shows when the fragment is created. If the view model has a title,
 * that title goes to handleHtmlContent. Otherwise it builds a WaitingRoomState.Content from the
 * waiting room config and writes it to uiState. The fragment also registers a back handler that
 * does nothing, and its view hosts WaitingRoomScreen, which reads the state the view model holds.
 */
package com.sc.feature_authentication.ui.waitingRoom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_config.domain.entities.WaitingRoom
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.hasContent
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import crypto.StringLookup
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.waitingroom.WaitingRoomContent

class WaitingRoomFragment : Fragment() {
   /**
    * Koin resolves this lazily, so the view model is created on first access in onCreate.
    */
   val viewModel: WaitingRoomViewModel by viewModel()
   val backPressedCallback: BackPressedCallback = BackPressedCallback()

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      if (viewModel.title.hasContent()) {
         viewModel.handleHtmlContent(viewModel.title, StringLookup.get(37729))
      } else {
         val currentLanguage: String = viewModel.localization.locale.toString().uppercase(Locale.ROOT)
         // The match works because the language is uppercased with Locale.ROOT first, so a value
         // such as zh_cn becomes ZH_CN and equals the enum constant's name.
         val isChinese: Boolean = currentLanguage == Language.ZH_CN.name || currentLanguage == Language.ZH_HK.name
         val secondParam: String = StringLookup.get(37731)
         val firstParam: String = StringLookup.get(37732)
         val primaryText: String
         val url: String
         if (isChinese) {
            val first: WaitingRoom? = viewModel.localization.waitingRoom
            // The config field wins; only when it is null does the value come from the saved-state
            // entry under the looked-up key.
            primaryText = first?.thirdUrl ?: viewModel.savedStateHandle.get(firstParam)

            val second: WaitingRoom? = viewModel.localization.waitingRoom
            url = second?.fourthUrl ?: viewModel.savedStateHandle.get(secondParam)
         } else {
            val first: WaitingRoom? = viewModel.localization.waitingRoom
            primaryText = first?.firstUrl ?: viewModel.savedStateHandle.get(firstParam)

            val second: WaitingRoom? = viewModel.localization.waitingRoom
            url = second?.secondUrl ?: viewModel.savedStateHandle.get(secondParam)
         }

         // The last argument is false, so every occurrence is replaced with case-sensitive
         // matching.
         val formattedUrl: String = url.replace(StringLookup.get(37733), StringLookup.get(37734), false)

         // The state is set here, before onCreateView, so the screen's first composition already
         // has content.
         viewModel.uiState.value = WaitingRoomState.Content(WaitingRoomContent(primaryText, formattedUrl))
      }

      // Because this fragment is the lifecycle owner, the callback only acts while the fragment is
      // started and is removed when the fragment is destroyed.
      requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
   }

   public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val context: Context = requireContext()
      val view = FragmentInsetsComposeView(context)
      view.setContent {
         ProtonComposeTheme {
            ProvideWindowInsets {
               val screenContext: Context = requireContext()
               WaitingRoomScreen(viewModel, screenContext)
            }
         }
      }
      return view
   }

   // Swallows back presses so the user cannot leave the waiting room.
   class BackPressedCallback : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {}
   }
}
