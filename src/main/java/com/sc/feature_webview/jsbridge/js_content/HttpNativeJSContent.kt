/*
 * Holds JavaScript that, once run in a page, swaps XMLHttpRequest, fetch and form submission for
 * wrappers that first report each request to the native 'http-handler' plugin through cordova.exec
 * and then let the real request go ahead. httpProxy keeps the original XMLHttpRequest, fetch and
 * HTMLFormElement so resetProxy can put them back, and enableProxy installs all three wrappers.
 * Every path ends in cacheRequest, which sends [method, url, body, headers] to the 'cacheRequest'
 * action. The real request runs from its success callback, and also from its error callback or a
 * caught exception, so a native error still lets the page's request go out.
 */
package com.sc.feature_webview.jsbridge.js_content

/**
 * XHR and fetch resolve URLs the same way: one starting with 'http' is kept as is, and one
 * starting with '/' gets window.location.origin in front, so '/api/a' becomes the page origin
 * followed by '/api/a'. Any other URL skips the native call. XHR reports only async requests and
 * turns FormData into JSON, with each File stored as {name, size, dataUrl, mimeType}. Fetch fills
 * in method GET and empty headers when init lacks them. Forms are caught by a bubbling submit
 * listener that cancels the default action unless the page already did, and their fields are sent
 * as a JSON array of {name, value, type}.
 */
const val httpNativeJSContent = """
window.httpProxy = {
    xhr: window.XMLHttpRequest,
    fetch: window.fetch,
    hfe: window.HTMLFormElement,
    resetProxy: function () {
        window.fetch = httpProxy.fetch;
        window.XMLHttpRequest = httpProxy.xhr;
        window.HTMLFormElement = httpProxy.hfe;
    },
    enableProxy: function() {
        httpProxy.enableXhrProxy();
        httpProxy.enableFetchProxy();
        httpProxy.enableHfeProxy();
    },
    enableXhrProxy: function () {
        console.log("enableXhrProxy");
        let xhr = window.XMLHttpRequest;
        const xhrOpen = XMLHttpRequest.prototype.open;
        const xhrSend = XMLHttpRequest.prototype.send;

        let metaInfo = {
            async: false,
            method: '',
            url: '',
            requestHeaders: {},
            body: null
        };
        this.requestHeaders = {};
        window.XMLHttpRequest.prototype.open = function(method, url) {
            metaInfo.method = method;
            metaInfo.url = url;
            xhrOpen.call(this, method, url);
        };
        window.XMLHttpRequest.prototype.open = function(method, url, async) {
            console.log("open triggered");
            this._proxyMetaInfo = {
                async: arguments.length < 3 || !!async,
                method: method,
                url: url,
                requestHeaders: {},
                body: null
            };
            xhrOpen.apply(this, arguments);
        };
        const xhrSetRequestHeader = XMLHttpRequest.prototype.setRequestHeader;
        window.XMLHttpRequest.prototype.setRequestHeader = function(name, value) {
            xhrSetRequestHeader.call(this, name, value);
            if (this._proxyMetaInfo) {
                this._proxyMetaInfo.requestHeaders[name] = value;
            }
        };
        window.XMLHttpRequest.prototype.send = function(body) {
            console.log("send triggered");
            return new Promise((resolve, reject) => {
                try {
                    asyncSend(this, body).catch((e) => {
                        console.error(e);
                        xhrSend.call(this, body);
                    });
                    this.addEventListener('load', () => {
                        console.log('Request completed');
                        resolve();
                    });
            
                    this.addEventListener('error', () => {
                        console.error('Request failed:', this.statusText);
                        reject(this.statusText);
                    });
                } catch (e) {
                    reject(e);
                }
            });
        };
        let asyncSend = async function (approach, body) {
            console.log("async send triggered");
            let metaInfo = approach._proxyMetaInfo || { async: false, method: '', url: '', requestHeaders: {}, body: null };
            if (body instanceof FormData) {
                let formDataJson = {};
                for (let [key, value] of body.entries()) {
                if (value instanceof File) {
                    let fileDataJson = {};
                    fileDataJson["name"] = value.name;
                    fileDataJson["size"] = value.size;
                    fileDataJson["dataUrl"] = await httpProxy.readFileAsDataUrl(value);
                    fileDataJson["mimeType"] = value.type;
                    formDataJson[key] = fileDataJson;
                } else {
                    formDataJson[key] = value;
                }
                }
                console.log(formDataJson);
                metaInfo.body = JSON.stringify(formDataJson);
            } else {
                metaInfo.body = body;
            }
            
            var url = "";
            if (metaInfo.url.startsWith('http') == true) {
                url = metaInfo.url;
            } else if (metaInfo.url.startsWith("/") == true) {
                url = window.location.origin + metaInfo.url;
            } else {
                url = "";
            }
            if (metaInfo.async && url.indexOf('http') == 0) {
                try {
                    httpProxy.cacheRequest(
                        () => xhrSend.call(approach, body),
                        (error) => {
                            console.error(error);
                            xhrSend.call(approach, body);
                        },
                        metaInfo.method,
                        url,
                        metaInfo.body,
                        metaInfo.requestHeaders
                    );
                } catch (e) {
                    xhrSend.call(approach, body);
                }
            } else {
                xhrSend.call(approach, body);
            }
        };
    },
    readFileAsDataUrl: async function (file) {
        return new Promise((resolve, reject) => {
            const reader = new FileReader();
            
            reader.onload = function(event) {
              resolve(event.target.result);
            };
        
            reader.onerror = function(event) {
              reject(event.target.error);
            };
        
            reader.readAsDataURL(file);
          });
    },
    enableFetchProxy: function () {
        console.log("enableFetchProxy");
        let fetch = window.fetch;
        let fetchWrapper = function (url, init) {
            console.log("trigger fetch");
            var realUrl = "";
            let urlString = (url instanceof Request) ? url.url : String(url);
            if (urlString.startsWith('http') == true) {
                realUrl = urlString;
            } else if (urlString.startsWith("/") == true) {
                realUrl = window.location.origin + urlString;
            } else {
                /* read local file */
                return fetch(...arguments);
            }
            let defaultInit = {
                method: (url instanceof Request) ? url.method : 'GET',
                headers: {}
            };
            init = Object.assign(defaultInit, init);
            return new Promise((resolve, reject) => {
                try {
                    httpProxy.cacheRequest(
                        () => resolve(fetch(...arguments)),
                        (error) => resolve(fetch(...arguments)),
                        init.method,
                        realUrl,
                        init.body,
                        init.headers
                    );
                } catch (e) {
                    resolve(fetch(...arguments));
                }
            });
        };
        window.fetch = fetchWrapper;
    },
    enableHfeProxy: function() {
        console.log("enableHfeProxy");
        let HTMLFormElement = window.HTMLFormElement;
        let HTMLFormElementWrapper = function() {
            let self = this;
            this.hfe = new HTMLFormElement(...arguments);
        };
        HTMLFormElementWrapper.prototype.submit = function(body) {
            var formTarget = body.target;
            try {
                var elements = formTarget.elements;
                var method = "GET";
                if (formTarget.attributes['method'] !== undefined && formTarget.attributes['method'].nodeValue !== undefined) {
                    method = formTarget.attributes['method'].nodeValue;
                } else if (formTarget.method !== undefined && formTarget.method !== "") {
                    method = formTarget.method;
                } else {
                    method = "GET";
                }
                var url = "";
                if (formTarget.action !== undefined) {
                    if (formTarget.action.startsWith("http") === true) {
                        url = formTarget.action;
                    } else if (formTarget.attributes['action'] !== undefined && formTarget.attributes['action'] === window.location.href) {
                        url = window.location.origin;
                    } else if (formTarget.attributes['action'] !== undefined && formTarget.attributes['action'].nodeValue !== undefined) {
                        url = window.location.origin + formTarget.attributes['action'].nodeValue;
                    } else {
                        url = window.location.href;
                    }
                } else {
                    url = window.location.href;
                }
                var requestHeaders = {};
                if (formTarget.enctype !== undefined) {
                    requestHeaders["Content-Type"] = formTarget.enctype;
                }
                var bodyArray = [];
                for (i = 0; i < elements.length; i++) {
                    var parName = elements[i].name;
                    var parValue = elements[i].value;
                    var parType = elements[i].type;
                    bodyArray.push(
                        {
                            name: parName,
                            value: parValue,
                            type: parType
                        }
                    )
                }
                httpProxy.cacheRequest(
                    () => formTarget.submit(...arguments),
                    (error) => {
                        console.error(error);
                        formTarget.submit(...arguments);
                    },
                    method,
                    url,
                    JSON.stringify(bodyArray),
                    requestHeaders
                );
            } catch (e) {
                formTarget.submit(...arguments);
            }
        };
        window.HTMLFormElement = HTMLFormElementWrapper;
        window.addEventListener('submit', function (e) {
            if (e.defaultPrevented) {
                return;
            }
            e.preventDefault();
            HTMLFormElementWrapper.prototype.submit(e);
        }, false);
    },
    cacheRequest: function(successCallBack, errorCallBack, method, url, body, requestHeaders) {
        cordova.exec(
            () => successCallBack && successCallBack(),
            (error) => {
                console.error(error);
                errorCallBack && errorCallBack(error);
            },
            'http-handler',
            'cacheRequest',
            [
                method,
                url,
                body,
                requestHeaders
            ]
        );
    }
};
"""
