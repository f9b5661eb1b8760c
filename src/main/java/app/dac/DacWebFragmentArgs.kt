package app.dac

import android.os.Bundle
import androidx.navigation.NavArgs as g_2

data class DacWebFragmentArgs(
	val mobileEntryPoint: String = "",
) : g_2 {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DacWebFragmentArgs {
			bundle.classLoader = DacWebFragmentArgs::class.java.classLoader
			val __mobileEntryPoint: String?
			if(bundle.containsKey("mobileEntryPoint")) {
				__mobileEntryPoint = bundle.getString("mobileEntryPoint")
				if(__mobileEntryPoint == null) {
					throw IllegalArgumentException("Argument \"mobileEntryPoint\" is marked as non-null but was passed a null value.")
				}
			} else {
				__mobileEntryPoint = ""
			}

			return DacWebFragmentArgs(mobileEntryPoint = __mobileEntryPoint)
		}
	}
}
