/*
 * Holds a bot's name and resource url, and gets its picture by asking MyProfileInteractorImpl to
 * read the url as an app resource.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;

import util.StringUtils2;

public class Bot extends EntityBase {
    private String url;
    private String name;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        // Each call with a url set starts a new asynchronous read and returns whatever an earlier
        // completed read stored, so the result stays null until a read has finished.
        if (!StringUtils2.isEmpty(url)) {
            MyProfileInteractorImpl.getInstance().readAppResource(url,new Interactor.Callback<String>() {
                @Override
                public void onCompleted(String result) {
                    pictureUrl = result;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
        return pictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return new StringBuffer("Bot{")
                .append("mName='").append(name).append('\'')
                .append(", mUrl='").append(url).append('\'')
                .append('}').toString();
    }
}
