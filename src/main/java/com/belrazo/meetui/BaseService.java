/*
 * Abstract Service base that adds no behavior of its own.
 */
package com.belrazo.meetui;

import android.app.Service;

public abstract class BaseService extends Service {
}
