/*
 * Holds JavaScript source that installs navigator.camera, built from a copy of each enumerable
 * property of the window.Camera constant tables plus getPicture and cleanup. Both methods forward
 * to cordova.exec under the 'Camera' service. getPicture first validates its arguments with
 * checkArgs, then fills every missing option with a default and sends the options as a fixed-order
 * array.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * checkArgs reads one spec letter per argument: '*' skips the check, an uppercase letter lets null
 * or undefined through, a lowercase one does not, and otherwise the type name must match typeMap.
 * The loop stops at the first mismatch and then raises an error. getTypeName slices the tag out of
 * Object.prototype.toString, so [1] gives 'Array'. With 'fFO', success must be a function, while
 * error and options may be absent. getValue replaces only undefined, so an explicit null option is
 * sent as null. Example: getPicture(ok, err, {quality: 80}) sends [80, 1, 1, -1, -1, 0, 0, false,
 * false, false, null, 0]. The array is positional, so reordering it changes what each slot means.
 * The helpers are page globals, so a later script that declares the same names replaces them.
 */
const val cameraHandlerJSContent = """
    window.Camera = {
        DestinationType: { DATA_URL: 0, FILE_URI: 1, NATIVE_URI: 2, },
        EncodingType: { JPEG: 0, PNG: 1, },
        MediaType: { PICTURE: 0, VIDEO: 1, ALLMEDIA: 2, },
        PictureSourceType: { PHOTOLIBRARY: 0, CAMERA: 1, SAVEDPHOTOALBUM: 2, },
        PopoverArrowDirection: { ARROW_UP: 1, ARROW_DOWN: 2, ARROW_LEFT: 4, ARROW_RIGHT: 8, ARROW_ANY: 15, },
        Direction: { BACK: 0, FRONT: 1, },
    };

    var typeMap = { A: "Array", D: "Date", N: "Number", S: "String", F: "Function", O: "Object", };

    function getTypeName(val) {
        return Object.prototype.toString.call(val).slice(8, -1);
    }

    function checkArgs(spec, functionName, args, opt_callee) {
        var errMsg = null;
        var typeName;
        for (var i = 0; i < spec.length; ++i) {
            var c = spec.charAt(i),
                cUpper = c.toUpperCase(),
                arg = args[i];
            if (c == "*") {
                continue;
            }
            typeName = getTypeName(arg);
            if ((arg === null || arg === undefined) && c == cUpper) {
                continue;
            }
            if (typeName != typeMap[cUpper]) {
                errMsg = "Expected " + typeMap[cUpper];
                break;
            }
        }
        if (errMsg) {
            errMsg += ", but got " + typeName + ".";
            errMsg =
                'Wrong type for parameter "' +
                extractParamName(opt_callee || args.callee, i) +
                '" of ' +
                functionName +
                ": " +
                errMsg;
            if (typeof jasmine == "undefined") {
                console.error(errMsg);
            }
            throw TypeError(errMsg);
        }
    }

    function getValue(value, defaultValue) {
        return value === undefined ? defaultValue : value;
    }

    var cameraExport = {};

    for (var key in Camera) {
        cameraExport[key] = Camera[key];
    }

    cameraExport.getPicture = function (successCallback, errorCallback, options) {
        checkArgs("fFO", "Camera.getPicture", arguments);
        options = options || {};

        var quality = getValue(options.quality, 50);
        var destinationType = getValue(
            options.destinationType,
            Camera.DestinationType.FILE_URI
        );
        var sourceType = getValue(
            options.sourceType,
            Camera.PictureSourceType.CAMERA
        );
        var targetWidth = getValue(options.targetWidth, -1);
        var targetHeight = getValue(options.targetHeight, -1);
        var encodingType = getValue(options.encodingType, Camera.EncodingType.JPEG);
        var mediaType = getValue(options.mediaType, Camera.MediaType.PICTURE);
        var allowEdit = !!options.allowEdit;
        var correctOrientation = !!options.correctOrientation;
        var saveToPhotoAlbum = !!options.saveToPhotoAlbum;
        var popoverOptions = getValue(options.popoverOptions, null);
        var cameraDirection = getValue(
            options.cameraDirection,
            Camera.Direction.BACK
        );

        var args = [
            quality,
            destinationType,
            sourceType,
            targetWidth,
            targetHeight,
            encodingType,
            mediaType,
            allowEdit,
            correctOrientation,
            saveToPhotoAlbum,
            popoverOptions,
            cameraDirection,
        ];

        cordova.exec(successCallback, errorCallback, "Camera", "takePicture", args);
    };

    cameraExport.cleanup = function (successCallback, errorCallback) {
        cordova.exec(successCallback, errorCallback, "Camera", "cleanup", []);
    };

    navigator.camera = cameraExport;
    """
