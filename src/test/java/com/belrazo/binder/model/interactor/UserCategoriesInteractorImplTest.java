/*
 * Chat settings, the user's binder categories (UserCategoriesInteractorImpl): with no chat server
 * a new category's request ends in the callback's onError with the engine's network error, and a
 * category without a name is refused before any request.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.isdk.MxBinderSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCategoriesInteractorImplTest {

    @Test
    public void newCategoryWithoutServerEndsInOnError() {
        final int[] errorCode = {-1};
        final boolean[] completed = {false};
        new UserCategoriesInteractorImpl().createCategory("Clients", new Interactor.Callback<UserCategory>() {
            @Override
            public void onCompleted(UserCategory response) {
                completed[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                errorCode[0] = code;
            }
        });

        assertFalse(completed[0]);
        assertEquals(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), errorCode[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void categoryWithoutNameIsRefused() {
        new UserCategoriesInteractorImpl().createCategory("", null);
    }
}
