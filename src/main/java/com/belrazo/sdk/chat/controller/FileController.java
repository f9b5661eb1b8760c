/*
 * The host's controller of one file: opens its viewer or its signing screen. Declared nowhere in
 * the tree; written from FileControllerImpl.
 */
package com.belrazo.sdk.chat.controller;

import com.belrazo.sdk.common.BaseController;

public interface FileController extends BaseController {

    void startFileActivity();

    void startSignFileActivity();
}
