/*
 * Builds one Retrofit instance per service, using Gson for bodies and RxJava2 for calls.
 * Subclasses create their API interfaces from this instance and read the shared preference manager
 * for token and user data.
 */
package com.cb.ganeshtv.service;

import android.content.Context;

import com.cb.ganeshtv.data.local.SharedPrefManager;
import com.cb.ganeshtv.utils.Common;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseService {

    public Retrofit retrofit;

    SharedPrefManager prefManager;

    BaseService(Context context) {
        prefManager = SharedPrefManager.getInstance(context);

        // The base URL comes from the system property, with the default used when it is unset. The
        // stored token is read once here and handed to the HTTP client factory, so the client is
        // set up with whatever token was saved when the service was built.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ganeshtv.backend.url", "https://backend.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(Common.getHttpClient(context, SharedPrefManager.getInstance(context).getToken()))
                .build();
    }

    public SharedPrefManager getPrefManager() {
        return prefManager;
    }
}
