/*
 * Static helpers for the app's networking and sign-in data. They log debug messages under a fixed
 * tag and build an OkHttpClient that logs traffic and waits up to 100 seconds to connect or read.
 * They hold endpoint paths that are relative to one base URL, and sign a JWT with HMAC-SHA256 from
 * a key and a secret. They also clear the saved user fields through the shared preference manager.
 */
package com.cb.ganeshtv.utils;

import android.content.Context;
import android.util.Log;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.cb.ganeshtv.data.local.SharedPrefManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Common {

    public static void log(String msg){
        Log.d("CRICLIVE: ",msg);
    }

    /**
     * Builds a new client on each call, so each caller gets its own connection settings and
     * logging interceptor.
     */
    public static OkHttpClient getHttpClient(Context context, String token){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Only request and response lines are logged: the headers carry the token and the login
        // body the password.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor)
                .readTimeout(100, TimeUnit.SECONDS)
                .connectTimeout(100, TimeUnit.SECONDS);
        return httpClient.build();
    }

    /**
     * Each path is appended to BASE_URL; GET_MATCHES carries its own query string, and
     * GET_USER_DETAILS keeps an {id} placeholder that must be filled with a user id.
     */
    public static class Urls{
        public final static String BASE_URL="https://tv-backend.example/";
        public final static String LOGIN="auth/local";
        public final static String GET_USER_DETAILS="users/{id}";
        public final static String GET_MATCHES="matches?active=true";
        public final static String GET_MESSAGES="messages";
    }
    public static String getToken(String sdkKey, String sdkSecret){
        try {
            // Negative offset: the expiry lies this many seconds after the current time
            long offset = -43196400;

            long currentTimestamp = System.currentTimeMillis() / 1000;
            // Subtracting the negative offset adds 43196400 seconds; for example, a current time
            // of 1000 gives an expiry of 43197400.
            long ttlTimestamp = currentTimestamp - offset;

            Algorithm algorithm = Algorithm.HMAC256(sdkSecret);

            return JWT.create()
                    .withClaim("appKey", sdkKey)
                    .withClaim("sdkKey", sdkKey)  // Add sdkKey claim
                    .withClaim("role", "your_role")  // Add role claim
                    .withClaim("iat", currentTimestamp - 3600)  // Issued one hour before the current time
                    .withClaim("exp", ttlTimestamp)  // Expiration time
                    .withClaim("tokenExp", ttlTimestamp)  // Add tokenExp claim
                    .sign(algorithm);
        }
        catch (Exception e){
            // Any failure while building or signing makes the method return null, so callers must
            // check for null before using the token.
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Overwrites the saved user id, token, name and the fourth saved name field with empty strings
     * instead of removing them.
     */
    private static void logout(Context context){
        SharedPrefManager manager = SharedPrefManager.getInstance(context);
        manager.saveUserID("");
        manager.saveToken("");
        manager.saveName("");
        manager.saveZoomName("");
    }


}
