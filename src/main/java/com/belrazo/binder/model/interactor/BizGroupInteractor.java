/*
 * BizGroupInteractor, the interactor that BizGroupInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import java.util.Collection;
import java.util.List;

public interface BizGroupInteractor extends Interactor {

    void retrieveGroupMembers(BizGroupUnit parent, int start, int limit, Callback<List<BizGroupMember>> cb);

    void retrieveRootGroupUnits(Callback<Collection<BizGroupUnit>> cb);

    void searchGroupMembers(BizGroupUnit parent, String keyword, int start, int limit, Callback<List<BizGroupMember>> cb);

    void searchGroupUnits(BizGroupUnit parent, String keyword, Callback<List<BizGroupUnit>> cb);

}
