/*
 * Written from its caller (ProfileController.createListItem): the drawable id of an icon name, as
 * the app's IconResolver resolves it (0 when none matches).
 */
package icons

import com.sc.ui_resources.IconResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object IconNames : KoinComponent {
    fun resolve(name: String): Int = get<IconResolver>().resolveIconId(name)
}
