/*
 * Holds JavaScript source that installs window.resolveLocalFileSystemURL and a
 * resolveLocalFileSystemURI alias, which logs a deprecation message and forwards its arguments. It
 * also defines the entry, error and file-system types used to build results. A call is checked
 * with checkArgs and sent to cordova.exec under the 'File' service. The entry returned by the
 * native side is wrapped as a DirectoryEntry or FileEntry tied to a FileSystem object before it
 * reaches successCallback.
 */
package com.sc.feature_webview.jsbridge.js_content

const val fileUtilHandlerJsContent = """
    var typeMap = {
      A: 'Array',
      D: 'Date',
      N: 'Number',
      S: 'String',
      F: 'Function',
      O: 'Object',
    };

    function extractParamName(callee, argIndex) {
      return /.*?\((.*?)\)/.exec(callee)[1].split(', ')[argIndex];
    }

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
        if (c == '*') {
          continue;
        }
        typeName = getTypeName(arg);
        if ((arg === null || arg === undefined) && c == cUpper) {
          continue;
        }
        if (typeName != typeMap[cUpper]) {
          errMsg = 'Expected ' + typeMap[cUpper];
          break;
        }
      }
      if (errMsg) {
        errMsg += ', but got ' + typeName + '.';
        errMsg =
          'Wrong type for parameter "' +
          extractParamName(opt_callee || args.callee, i) +
          '" of ' +
          functionName +
          ': ' +
          errMsg;
        if (typeof jasmine == 'undefined') {
          console.error(errMsg);
        }
        throw TypeError(errMsg);
      }
    }

    var FileEntry = function (name, fullPath, fileSystem, nativeURL) {
      if (fullPath && /\/$/.test(fullPath)) {
        fullPath = fullPath.substring(0, fullPath.length - 1);
      }
      if (nativeURL && /\/$/.test(nativeURL)) {
        nativeURL = nativeURL.substring(0, nativeURL.length - 1);
      }

      FileEntry.__super__.constructor.apply(this, [
        true,
        false,
        name,
        fullPath,
        fileSystem,
        nativeURL,
      ]);
    };

    var DirectoryEntry = function (name, fullPath, fileSystem, nativeURL) {
      if (fullPath && !/\/$/.test(fullPath)) {
        fullPath += '/';
      }
      if (nativeURL && !/\/$/.test(nativeURL)) {
        nativeURL += '/';
      }
      DirectoryEntry.__super__.constructor.call(
        this,
        false,
        true,
        name,
        fullPath,
        fileSystem,
        nativeURL
      );
    };

    function FileError(error) {
      this.code = error || null;
    }

    FileError.NOT_FOUND_ERR = 1;
    FileError.SECURITY_ERR = 2;
    FileError.ABORT_ERR = 3;

    FileError.NOT_READABLE_ERR = 4;
    FileError.ENCODING_ERR = 5;
    FileError.NO_MODIFICATION_ALLOWED_ERR = 6;
    FileError.INVALID_STATE_ERR = 7;
    FileError.SYNTAX_ERR = 8;
    FileError.INVALID_MODIFICATION_ERR = 9;
    FileError.QUOTA_EXCEEDED_ERR = 10;
    FileError.TYPE_MISMATCH_ERR = 11;
    FileError.PATH_EXISTS_ERR = 12;

    const fileSystems = {
      getFs: function (name, callback) {
        callback(null);
      },
    };

    var FileSystem = function (name, root) {
      this.name = name;
      if (root) {
        this.root = new DirectoryEntry(
          root.name,
          root.fullPath,
          this,
          root.nativeURL
        );
      } else {
        this.root = new DirectoryEntry(this.name, '/', this);
      }
    };

    FileSystem.prototype.__format__ = function (fullPath) {
      return fullPath;
    };

    FileSystem.prototype.toJSON = function () {
      return '<FileSystem: ' + this.name + '>';
    };

    FileSystem.encodeURIPath = function (path) {
      return encodeURI(path).replace(/#/g, '%23');
    };

    window.resolveLocalFileSystemURL = function (
      uri,
      successCallback,
      errorCallback
    ) {
      checkArgs('sFF', 'resolveLocalFileSystemURI', arguments);

      const fail = function (error) {
        if (errorCallback) {
          errorCallback(new FileError(error));
        }
      };

      if (!uri || uri.split(':').length > 2) {
        setTimeout(function () {
          fail(FileError.ENCODING_ERR);
        }, 0);
        return;
      }

      const success = function (entry) {
        if (entry) {
          if (successCallback) {
            var fsName =
              entry.filesystemName ||
              (entry.filesystem && entry.filesystem.name) ||
              (entry.filesystem == window.PERSISTENT ? 'persistent' : 'temporary');
            fileSystems.getFs(fsName, function (fs) {
              if (!fs) {
                fs = new FileSystem(fsName, { name: '', fullPath: '/' });
              }
              var result = entry.isDirectory
                ? new DirectoryEntry(
                    entry.name,
                    entry.fullPath,
                    fs,
                    entry.nativeURL
                  )
                : new FileEntry(entry.name, entry.fullPath, fs, entry.nativeURL);
              successCallback(result);
            });
          }
        } else {
          fail(FileError.NOT_FOUND_ERR);
        }
      };

      cordova.exec(success, fail, 'File', 'resolveLocalFileSystemURI', [uri]);
    };

    window.resolveLocalFileSystemURI = function () {
      console.log(
        'resolveLocalFileSystemURI is deprecated. Please call resolveLocalFileSystemURL instead.'
      );
      window.resolveLocalFileSystemURL.apply(this, arguments);
    };
"""
