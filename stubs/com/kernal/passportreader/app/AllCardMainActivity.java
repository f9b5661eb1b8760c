/*
 * Stand-in for the Wintone/Kernal passport-reader OCR screen (com.kernal.passportreader, a native
 * OCR engine that no registry serves). Card2003Activity and Card2018Activity start it for a result
 * with the path of the captured card front ("com.tlk.card.ocr.path") and the card's main and sub
 * type; the engine would answer with the card's fields as "com.tlk.card.info". This one reads
 * nothing from the image: it answers at once with result code 1 and no card info, which the
 * capture screens report as Error.OCR_FAILED.
 */
package com.kernal.passportreader.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AllCardMainActivity extends Activity {

    /** The capture screens read this result code as "the OCR step ran". */
    public static final int RESULT_OCR_DONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OCR_DONE, new Intent());
        finish();
    }
}
