/*
 * ViewModel holding profile section state in a reassignable MutableLiveData; also implements
 * uh0.a_2.
 */
package app.statements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.fields.ProfileSectionEntity

class StatementViewModel : ViewModel(), uh0.a_2 {

    var state = MutableLiveData<ProfileSectionEntity>()
}
