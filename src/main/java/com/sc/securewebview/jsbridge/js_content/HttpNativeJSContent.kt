/*
 * Holds JavaScript source that defines window.httpProxy, which saves the page's original
 * XMLHttpRequest, fetch and HTMLFormElement and can patch all three through enableProxy. Each
 * patched path turns the request into an absolute URL and collects its method, body and headers.
 * It then passes them to cacheRequest, which calls cordova.exec on the 'http-handler' service with
 * the action 'cacheRequest'. Whether that call succeeds or fails, the original request still goes
 * out, so the page never sees a native error. cordova must exist when a request is made; otherwise
 * the catch blocks fall back to the unpatched call.
 */
package com.sc.securewebview.jsbridge.js_content

/**
 * URL rule for XHR and fetch: '/api/x' becomes window.location.origin + '/api/x', and URLs
 * starting with 'http' are kept as they are. Any other XHR URL is sent straight through, and any
 * other fetch URL calls the original fetch. XHR is routed through the cache only when open was
 * async. Each XHR instance keeps its own metaInfo from its open call. FormData is turned into
 * JSON, and each File becomes {name,size,dataUrl,mimeType}. Forms are caught by a bubbling
 * 'submit' listener that prevents the default action unless the page already did. The page is then submitted with
 * formTarget.submit, which fires no submit event and so does not loop.
 */
const val httpNativeJSContent = """
console.log("start httpProxy initial");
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
              console.log("FileReader onload" + event.target.result);
              resolve(event.target.result);
            };
        
            reader.onerror = function(event) {
              console.log("FileReader onerror" + event);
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
console.log("end httpProxy");
"""
