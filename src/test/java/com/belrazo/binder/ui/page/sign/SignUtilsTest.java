/*
 * E-signatures (SignUtils): a signature image goes to the server under a .png name (kept when it
 * already ends so, in any case), only the five signing element types count as signing fields, and
 * a feed that names no signature file shows no file name.
 */
package com.belrazo.binder.ui.page.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUtilsTest {

    @Test
    public void signatureImageGetsPngNameOnce() {
        assertEquals("sig.png", SignUtils.getNameForServer("sig"));
        assertEquals("sig.PNG", SignUtils.getNameForServer("sig.PNG"));
        assertEquals("", SignUtils.getNameForServer(""));
    }

    @Test
    public void onlyTheFiveSigningTypesAreSignElements() {
        assertTrue(SignUtils.isSignElement(60));
        assertTrue(SignUtils.isSignElement(100));
        assertFalse(SignUtils.isSignElement(0));
        assertFalse(SignUtils.isSignElement(65));
    }

    @Test
    public void feedWithoutSignatureFileHasNoFileName() {
        assertEquals("", SignUtils.getSignatureFileName(new BinderFeed()));
        assertEquals("", SignUtils.getSignatureFileName(null));
    }
}
