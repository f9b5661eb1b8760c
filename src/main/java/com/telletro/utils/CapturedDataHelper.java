/*
 * The capture SDK's sealing of captured files (the SDK's class; the tree lacked it). The sealing
 * itself is GeneralInsuranceData's: b is its RSA+AES encryption under the bundled public key
 * (the asset the callers name, rsapublickey.der, is the one it reads); d, packData and c are its
 * signed payload, whose metadata field carries the caller's text (d: the card's average colour
 * code; packData and c: the attribute name and the image checksum, joined by a).
 */
package com.telletro.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;

import app.ekyc.ui.GeneralInsuranceData;

public final class CapturedDataHelper {

    private CapturedDataHelper() {
    }

    /** The metadata text of one captured file: its attribute name, then its checksum if any. */
    public static String a(String attributeName, String checksum) {
        return TextUtils.isEmpty(checksum) ? attributeName : attributeName + ";;;" + checksum;
    }

    public static byte[] b(AssetManager assets, byte[] data, String keyAsset) throws SystemErrorException {
        return GeneralInsuranceData.encryptWithRsaAndAes(assets, data);
    }

    public static byte[] c(AssetManager assets, byte[] data, String checksum, String attributeName, boolean base64) throws SystemErrorException {
        return packData(assets, data, checksum, attributeName, base64);
    }

    public static byte[] d(AssetManager assets, byte[] data, String colorCode, boolean base64) throws SystemErrorException {
        return GeneralInsuranceData.buildSignedPayload(assets, data, colorCode, base64);
    }

    public static byte[] packData(AssetManager assets, byte[] data, String checksum, String attributeName, boolean base64) throws SystemErrorException {
        return GeneralInsuranceData.buildSignedPayload(assets, data, a(attributeName, checksum), base64);
    }
}
