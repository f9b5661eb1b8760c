/*
 * Picking colleagues (ContactListPresenter2, the presenter of the contact picker's lists): the
 * colleagues already taken, given as preselected ids, are left out of the list the picker shows,
 * an id matching the end of a colleague's unique id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist

import org.junit.Assert.assertEquals
import org.junit.Test
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel

class ContactListPresenter2Test {

    private fun employee(id: String) = EmployeeModel().apply { unique_id = id }

    @Test
    fun aColleagueMatchedByTwoPreselectedIdsIsLeftOutOnce() {
        val presenter = ContactListPresenter2()
        presenter.setSelectedIds(arrayListOf("42", "2"), false)

        val shown = presenter.markSelected(arrayListOf(employee("u42"), employee("u7")))

        assertEquals(listOf("u7"), shown.map { it.unique_id })
    }
}
