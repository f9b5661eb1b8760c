/*
 * Stands in for Ion (com.koushikdutta.ion, Koushik Dutta's HTTP library), which no registry here
 * serves. One Ion per process (getDefault) with its Gson (configure().setGson) and its HTTP
 * client, an AsyncHttpClient stand-in that hands every request to OkHttp; build starts a request.
 */
package com.koushikdutta.ion;

import android.content.Context;

import com.google.gson.Gson;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class Ion {
    private static Ion defaultInstance;

    private final AsyncHttpClient httpClient = new AsyncHttpClient();
    private final Config config = new Config();

    public static synchronized Ion getDefault(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Ion();
        }
        return defaultInstance;
    }

    public Config configure() {
        return config;
    }

    public AsyncHttpClient getHttpClient() {
        return httpClient;
    }

    public LoadBuilder<Builders.Any.B> build(Context context) {
        return new IonRequestBuilder(this);
    }

    public class Config {
        private Gson gson = new Gson();

        public Config setGson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Gson getGson() {
            return gson;
        }
    }
}
