/*
 * ViewModel holding profile section state in a reassignable MutableLiveData; also implements
 * a KoinComponent.
 */
package app.statements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.fields.ProfileSectionEntity

class StatementViewModel : ViewModel(), org.koin.core.component.KoinComponent {

    var state = MutableLiveData<ProfileSectionEntity>()
}
