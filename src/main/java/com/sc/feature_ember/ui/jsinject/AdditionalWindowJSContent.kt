/*
 * Holds a JavaScript source string for a web view. The script extends window.plugins with two
 * bridge objects and installs window.cordovaHTTP. Every bridge function forwards to cordova.exec
 * with a plugin name, an action and an argument array, so the actual work happens on the native
 * side. cordovaHTTP keeps a shared headers map that each request merges beneath the per-call
 * headers. Its enableAjaxSSLPinning call can replace window.XMLHttpRequest and window.fetch with
 * wrappers that send absolute http URLs through request and return results in the browser's own
 * shapes.
 */
package com.sc.feature_ember.ui.jsinject

/**
 * The raw string keeps the script as written, except that ${'$'} gives a literal dollar, so the
 * header template reaches JavaScript as ${k}. mergeHeaders copies a global header only when the
 * call lacks that key: globals {A:1,B:2} with local {B:3} give {B:3,A:1}, and it mutates the local
 * object. The XHR wrapper goes native only for async requests whose URL starts with http, while
 * fetch does so for any such URL, with timeout 0. A native reply without status becomes onerror or
 * a TypeError rejection; otherwise statusText comes from the code table.
 */
const val additionalWindowHandlerJsContent = """
        window.plugins = Object.assign(
            window.plugins,
            {
                TmxSDK: {
                    config(success, failure, orgId, fpServer) {
                        cordova.exec(success, failure, "TmxSDK", "config", [orgId, fpServer]);
                    },
                    profile(success, failure, sessionID, customAttributes) {
                        cordova.exec(success, failure, "TmxSDK", "profile", [sessionID, customAttributes]);
                    }
                }
            },
            {
                apprating: {
                    showRatingDialog: function(functionCode) {
                        cordova.exec(null, null, "app-rating", "showRatingDialog", [functionCode]);
                    },
                    closeRatingDialog: function(){
                        cordova.exec(null, null, "app-rating", "closeRatingDialog");
                    }
                }
            }
        );
        
        
        (function () {
    const exec = cordova.exec;

    function b64EncodeUnicode(str) {
        return btoa(
            encodeURIComponent(str).replace(/%([0-9A-F]{2})/g, function (match, p1) {
                return String.fromCharCode('0x' + p1);
            })
        );
    }

    function mergeHeaders(globalHeaders, localHeaders) {
        var globalKeys = Object.keys(globalHeaders);
        var key;
        for (var i = 0; i < globalKeys.length; i++) {
            key = globalKeys[i];
            if (!localHeaders.hasOwnProperty(key)) {
                localHeaders[key] = globalHeaders[key];
            }
        }
        return localHeaders;
    }

    var http = {
        headers: {},
        sslPinning: false,
        getBasicAuthHeader: function (username, password) {
            return { Authorization: 'Basic ' + b64EncodeUnicode(username + ':' + password) };
        },
        useBasicAuth: function (username, password) {
            this.headers.Authorization = 'Basic ' + b64EncodeUnicode(username + ':' + password);
        },
        setHeader: function (header, value) {
            this.headers[header] = value;
        },
        enableSSLPinning: function (enable, success, failure) {
            return exec(success, failure, 'CordovaHttpPlugin', 'enableSSLPinning', [enable]);
        },
        enableAjaxSSLPinning: function (enable, success, failure) {
            if (enable) {
                http.ajaxProxy.enableXhrProxy();
                http.ajaxProxy.enableFetchProxy();
            }
            return exec(success, failure, 'CordovaHttpPlugin', 'enableAjaxSSLPinning', [enable]);
        },
        acceptAllCerts: function (allow, success, failure) {
            return exec(success, failure, 'CordovaHttpPlugin', 'acceptAllCerts', [allow]);
        },
        validateDomainName: function (validate, success, failure) {
            return exec(success, failure, 'CordovaHttpPlugin', 'validateDomainName', [validate]);
        },
        post: function (url, params, headers, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'post', [url, params, headers]);
        },
        get: function (url, params, headers, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'get', [url, params, headers]);
        },
        put: function (url, params, headers, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'put', [url, params, headers]);
        },
        head: function (url, params, headers, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'head', [url, params, headers]);
        },
        uploadFile: function (url, params, headers, filePath, name, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'uploadFile', [url, params, headers, filePath, name]);
        },
        request: function (method, url, params, headers, timeout, success, failure) {
            headers = mergeHeaders(this.headers, headers);
            return exec(success, failure, 'CordovaHttpPlugin', 'request', [method, url, params, headers, timeout]);
        },
        enableGlobalProxy: function (enable) {
            if (enable) {
            }
        },
        ajaxProxy: {
            xhr: window.XMLHttpRequest,
            fetch: window.fetch,
            statusCodeMapping: {
                100: 'Continue',
                101: 'Switching Protocols',
                103: 'Early Hints',
                200: 'OK',
                201: 'Created',
                202: 'Accepted',
                203: 'Non-Authoritative Information',
                204: 'No Content',
                205: 'Reset Content',
                206: 'Partial Content',
                300: 'Multiple Choices',
                301: 'Moved Permanently',
                302: 'Found',
                303: 'See Other',
                304: 'Not Modified',
                307: 'Temporary Redirect',
                308: 'Permanent Redirect',
                400: 'Bad Request',
                401: 'Unauthorized',
                402: 'Payment Required',
                403: 'Forbidden',
                404: 'Not Found',
                405: 'Method Not Allowed',
                406: 'Not Acceptable',
                407: 'Proxy Authentication Required',
                408: 'Request Timeout',
                409: 'Conflict',
                410: 'Gone',
                411: 'Length Required',
                412: 'Precondition Failed',
                413: 'Payload Too Large',
                414: 'URI Too Long',
                415: 'Unsupported Media Type',
                416: 'Range Not Satisfiable',
                417: 'Expectation Failed',
                418: "I'm a teapot",
                422: 'Unprocessable Entity',
                425: 'Too Early',
                426: 'Upgrade Required',
                428: 'Precondition Required',
                429: 'Too Many Requests',
                431: 'Request Header Fields Too Large',
                451: 'Unavailable For Legal Reasons',
                500: 'Internal Server Error',
                501: 'Not Implemented',
                502: 'Bad Gateway',
                503: 'Service Unavailable',
                504: 'Gateway Timeout',
                505: 'HTTP Version Not Supported',
                506: 'Variant Also Negotiates',
                507: 'Insufficient Storage',
                508: 'Loop Detected',
                510: 'Not Extended',
                511: 'Network Authentication Required'
            },
            resetProxy: function () {
                window.fetch = http.ajaxProxy.fetch;
                window.XMLHttpRequest = http.ajaxProxy.xhr;
            },
            enableXhrProxy: function () {
                let XMLHttpRequest = window.XMLHttpRequest;
                let XMLHttpRequestWrapper = function () {
                    let self = this;
                    this.xhr = new XMLHttpRequest(...arguments);
                    this.metaInfo = {
                        async: false,
                        method: '',
                        url: '',
                        requestHeaders: {},
                        body: null
                    };
                    this.requestHeaders = {};
                    let addProperty = name => {
                        Object.defineProperty(this, name, {
                            get: function () {
                                if (!!self['_' + name]) {
                                    return self['_' + name];
                                } else {
                                    return self.xhr[name];
                                }
                            },

                            set: function (value) {
                                self['_' + name] = value;
                            }
                        });
                    };
                    let forwardMethod = name => {
                        this.xhr[name] = function () {
                            if (!!self[name]) {
                                self[name](...arguments);
                            }
                        };
                    };
                    addProperty('readyState');
                    addProperty('status');
                    addProperty('statusText');
                    addProperty('response');
                    addProperty('responseText');
                    addProperty('responseType');
                    addProperty('responseURL');
                    addProperty('responseXML');
                    addProperty('withCredentials');
                    forwardMethod('onreadystatechange');
                    forwardMethod('onload');
                    forwardMethod('onabort');
                    forwardMethod('onerror');
                    forwardMethod('onloadend');
                    forwardMethod('onloadstart');
                    forwardMethod('onprogress');
                    forwardMethod('ontimeout');
                    Object.defineProperty(this, 'timeout', {
                        get: function () {
                            return self.xhr.timeout;
                        },

                        set: function (value) {
                            self.xhr.timeout = value;
                        }
                    });
                };

                XMLHttpRequestWrapper.prototype.setRequestHeader = function (name, value) {
                    this.xhr.setRequestHeader(...arguments);
                    this.metaInfo.requestHeaders[name] = value;
                };

                XMLHttpRequestWrapper.prototype.open = function (method, url, async) {
                    this.metaInfo.method = method;
                    this.metaInfo.url = url;
                    this.metaInfo.async = arguments.length < 3 || !!async;
                    this.xhr.open(...arguments);
                };

                XMLHttpRequestWrapper.prototype.cordovaResponseHandler = function (responseString) {
                    let response = JSON.parse(responseString);
                    this.metaInfo.response = response;
                    this.readyState = 4;
                    if (response.status === undefined) {
                        if (!!this.onerror) {
                            this.onerror();
                        }
                        return;
                    }
                    this.status = response.status;
                    this.statusText = http.ajaxProxy.statusCodeMapping[response.status];
                    this.response = response.body;
                    this.responseText = response.body;
                    this.responseType = 'text';
                    if (!!this.onreadystatechange) {
                        this.onreadystatechange();
                    }
                    if (!!this.onload) {
                        this.onload();
                    }
                };

                XMLHttpRequestWrapper.prototype.send = function (body) {
                    this.metaInfo.body = body;
                    if (this.metaInfo.async && this.metaInfo.url.indexOf('http') == 0) {
                        http.request(
                            this.metaInfo.method.toUpperCase(),
                            this.metaInfo.url,
                            this.metaInfo.body,
                            this.metaInfo.requestHeaders,
                            this.xhr.timeout,
                            this.cordovaResponseHandler.bind(this),
                            this.cordovaResponseHandler.bind(this)
                        );
                    } else {
                        this.xhr.send(...arguments);
                    }
                };

                XMLHttpRequestWrapper.prototype.getResponseHeader = function (name) {
                    if (!!this.metaInfo.response) {
                        return (this.metaInfo.response.headers || {})[name] || null;
                    } else {
                        return this.xhr.getResponseHeader(...arguments);
                    }
                };

                XMLHttpRequestWrapper.prototype.getAllResponseHeaders = function () {
                    if (!!this.metaInfo.response) {
                        let headers = '';
                        for (k in this.metaInfo.response.headers) {
                            headers += `${'$'}{k}: ${'$'}{this.metaInfo.response.headers[k]}\r\n`;
                        }
                        return headers;
                    } else {
                        return this.xhr.getAllResponseHeaders(...arguments);
                    }
                };

                window.XMLHttpRequest = XMLHttpRequestWrapper;
            },
            enableFetchProxy: function () {
                let fetch = window.fetch;
                let fetchWrapper = function (url, init) {
                    let urlString = url instanceof Request ? url.url : String(url);
                    if (urlString.indexOf('http') != 0) {
                        /* read local file */
                        return fetch(...arguments);
                    }

                    let defaultInit = {
                        method: url instanceof Request ? url.method : 'GET',
                        headers: url instanceof Request ? url.headers : {}
                    };
                    init = Object.assign(defaultInit, init);
                    if (init.headers instanceof Headers) {
                        init.headers = Object.fromEntries(init.headers.entries());
                    }

                    return new Promise((resolve, reject) => {
                        http.request(
                            init.method,
                            urlString,
                            init.body,
                            init.headers,
                            0,
                            successResponse => {
                                let response = JSON.parse(successResponse);
                                if (response.status === undefined) {
                                    reject(new TypeError('Failed to fetch'));
                                    return;
                                }

                                let fetchResult = new Response(response.body, {
                                    status: response.status,
                                    statusText: http.ajaxProxy.statusCodeMapping[response.status],
                                    headers: new Headers(response.headers)
                                });
                                resolve(fetchResult);
                            },
                            errorResponse => {
                                let response = JSON.parse(errorResponse);
                                if (response.status === undefined) {
                                    reject(new TypeError('Failed to fetch'));
                                    return;
                                }
                                let fetchResult = new Response(response.body, {
                                    status: response.status,
                                    statusText: http.ajaxProxy.statusCodeMapping[response.status],
                                    headers: new Headers(response.headers)
                                });
                                resolve(fetchResult);
                            }
                        );
                    });
                };
                window.fetch = fetchWrapper;
            }
        }
    };

    window.cordovaHTTP = http;
})();

    
    """
