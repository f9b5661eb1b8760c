/*
 * A screen's part that a partner supplies (the location provider): it gets the screen's presenter
 * and follows the fragment's lifecycle. Declared nowhere in the tree, written from
 * LocationServiceProvider, its implementation LocationMapController and LocationFragment's calls.
 */
package com.belrazo.binder.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface UIDelegate<P, V> {

    void initialize(P presenter);

    void onCreate(V fragment, Bundle savedInstanceState);

    void onViewCreated(V fragment, View view, Bundle savedInstanceState);

    void onActivityResult(V fragment, int requestCode, int resultCode, Intent data);

    void onResume(V fragment);

    void onDestroy(V fragment);
}
