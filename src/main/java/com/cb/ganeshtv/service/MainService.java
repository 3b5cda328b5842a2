/*
 * Wraps the backend's REST endpoints as RxJava Observables for login, device registration, matches
 * and lines, user details, demo devices and notifications. A single instance is kept in a static
 * field. Each request reads the token, and where needed the user id, from that instance's
 * preference manager and passes them as the Authorization header and path id. For users with line
 * access, getMatches merges the matches and lines endpoints into one list.
 */
package com.cb.ganeshtv.service;

import android.content.Context;

import com.cb.criclive.data.Match;
import com.cb.ganeshtv.data.CustomNotification;
import com.cb.ganeshtv.data.DemoDevice;
import com.cb.ganeshtv.data.LoginResponse;
import com.cb.ganeshtv.data.User;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class MainService extends BaseService {

    private static MainService sService;
    private ApiInterface apiInterface;

    public MainService(Context context) {
        super(context);
        apiInterface = retrofit.create(ApiInterface.class);
    }

    public static MainService getInstance(Context context) {

        // The Context given on the first call builds the shared instance, and later calls ignore
        // their Context.
        if (sService == null) {
            sService = new MainService(context);
        }

        return sService;
    }

    public Observable<LoginResponse> login(String username, String password) {
        HashMap<String, String> map = new HashMap<>();
        // The login body sends the username under the key "identifier".
        map.put("identifier", username);
        map.put("password", password);

        return apiInterface.login(map);
    }

    public Observable<User> setDevice(String deviceId, String deviceName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("deviceName",deviceName);

        // lastLogin joins the day-month-year date and the 12-hour time with AM/PM marker using "
        // at ", with both formatted in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String formattedDate = sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        formattedDate += " at " + sdf2.format(new Date());
        params.put("lastLogin", formattedDate);
        return apiInterface.setDevice(
                sService.prefManager.getToken(), sService.prefManager.getUserID(), params);
    }

    public Observable<ArrayList<Match>> getMatches() {
        // zip waits for one emission from each request and fails if either fails. Lines are
        // flagged with setLine(true) and then appended after the matches, so the combined list
        // holds the matches first.
        if (sService.prefManager.getIsLineAccess()) {

            return Observable.zip(apiInterface.getMatches(sService.prefManager.getToken())
                    , apiInterface.getLines(sService.prefManager.getToken())
                    , (matches, matches2) -> {
                        matches2.forEach(it -> it.setLine(true));
                        matches.addAll(matches2);
                        return matches;

                    });
        } else {
            // Without line access, only the matches endpoint is requested.
            return apiInterface.getMatches(sService.prefManager.getToken());
        }
    }

    public Observable<User> getUserDetail() {
        return apiInterface.getUserDetail(
                sService.prefManager.getToken(), sService.prefManager.getUserID());
    }

    public Observable<ArrayList<DemoDevice>> getDemoDevices() {
        return apiInterface.getDemoDevices(sService.prefManager.getToken());
    }

    public Observable<ArrayList<CustomNotification>> getNotifications() {
        return apiInterface.getNotifications(sService.prefManager.getToken());
    }

    public Observable<DemoDevice> setDemoDevice(String userId, String deviceId, String deviceName) {
        HashMap<String, String> map = new HashMap<>();
        // These body keys use snake case, unlike the camelCase keys sent by setDevice.
        map.put("device_id", deviceId);
        map.put("users_permissions_user", userId);

        return apiInterface.setDemoDevice(sService.prefManager.getToken(), map);
    }

    /**
     * The paths are relative to the Retrofit base URL. The token is passed unchanged as the
     * Authorization header value, so any scheme prefix it needs must already be part of the stored
     * token.
     */
    private interface ApiInterface {
        @GET("matches?active=true")
        Observable<ArrayList<Match>> getMatches(@Header("Authorization") String authorization);

        @GET("lines?active=true")
        Observable<ArrayList<Match>> getLines(@Header("Authorization") String authorization);

        /**
         * Login carries no Authorization header, since it is the call that yields credentials.
         */
        @POST("auth/local")
        Observable<LoginResponse> login(@Body HashMap<String, String> map);

        //for device part
        @PUT("users/{id}")
        Observable<User> setDevice(@Header("Authorization") String authorization, @Path("id") String id,
                                   @Body HashMap<String, String> map);

        /**
         * This maps to the same PUT users/{id} endpoint as setDevice. Only the body sent differs.
         */
        @PUT("users/{id}")
        Observable<User> changePassword(@Header("Authorization") String authorization, @Path("id") String id,
                                        @Body HashMap<String, String> map);

        @GET("users/{id}")
        Observable<User> getUserDetail(@Header("Authorization") String authorization, @Path("id") String id);

        @GET("demo-devices")
        Observable<ArrayList<DemoDevice>> getDemoDevices(@Header("Authorization") String authorization);

        @GET("messages")
        Observable<ArrayList<CustomNotification>> getNotifications(@Header("Authorization") String authorization);

        @POST("demo-devices")
        Observable<DemoDevice> setDemoDevice(@Header("Authorization") String authorization,
                                             @Body HashMap<String, String> map);
    }


}
