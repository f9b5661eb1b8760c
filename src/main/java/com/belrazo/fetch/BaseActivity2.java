/*
 * Abstract AppCompat activity base that adds no behavior of its own.
 */
package com.belrazo.fetch;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity {
}
