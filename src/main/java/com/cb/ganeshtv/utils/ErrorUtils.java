/*
 * Turns a Throwable from a Retrofit call into a CricLiveError with a code, a readable description
 * and a category. Create it with the throwable and the Retrofit instance, then call getError,
 * which builds a new error object each time. HTTP failures have their error body parsed in two
 * possible shapes, a nested message list and then a flat message. Timeouts, refused connections,
 * other I/O failures and everything else each map to their own code and text. A final step fills
 * in a default description and category wherever a branch left them empty.
 */
package com.cb.ganeshtv.utils;

import android.text.TextUtils;

import com.cb.ganeshtv.data.local.APIError;
import com.cb.ganeshtv.data.local.APIError2;
import com.cb.ganeshtv.data.local.CricLiveError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class ErrorUtils {

    private static final String UNKNOWN_ERROR_TEXT = "Something went wrong. Please try again";
    private static final String NETWORK_ERROR_TEXT = "Please Connect me to Internet";
    private static final String CONNECTION_TIMED_OUT_TEXT = "Connection timed out";
    private static final int UNKNOWN_ERROR = 1005;
    private static final int NETWORK_ERROR = 1004;
    private static final int CONNECTION_TIMED_OUT = 1006;

    /**
     * BASE_ERROR and the two category strings are public so that callers can compare against them.
     */
    public static final int BASE_ERROR = 1007;
    public static final String INTERNAL_ERROR = "internal_error";
    public static final String ALLSORTEDD_ERROR = "allsortedd_error";


    private Retrofit retrofit;

    CricLiveError error;

    Throwable throwable;

    public ErrorUtils(Throwable throwable, Retrofit retrofit){
        this.throwable = throwable;
        this.retrofit = retrofit;
    }

    public CricLiveError getError(){
        error = new CricLiveError();
        throwable.printStackTrace();
        // The HTTP branch never sets the category, so the final step always marks these errors as
        // INTERNAL_ERROR, and their code is the exception's hashCode, not the HTTP status.
        if(throwable instanceof HttpException){
            ResponseBody response = ((HttpException) throwable).response().errorBody();
            Converter<ResponseBody, APIError> errorConverter = retrofit.responseBodyConverter(APIError.class,new Annotation[0]);
            Converter<ResponseBody, APIError2> errorConverter2 = retrofit.responseBodyConverter(APIError2.class,new Annotation[0]);
            // A parse consumes the body it reads, so the text is read once and each parse gets a copy.
            String body;
            // A missing error body or a failed read both leave the text empty. The parses then
            // fail, and the result is UNKNOWN_ERROR_TEXT.
            try{ body = response.string(); }catch (Exception e){ body = ""; }
            try{
                APIError apiError = errorConverter.convert(ResponseBody.create(null, body));
                // Takes the first entry of both nested arrays; a null or empty array throws, which
                // sends control to the flat shape below.
                error.error_description = apiError.getMessage()[0].getMessages()[0].getMessage();
                error.error_code = throwable.hashCode();

            }catch (Exception e){
                try{
                    APIError2 apiError2 = errorConverter2.convert(ResponseBody.create(null, body));
                    error.error_description = apiError2.message;
                    error.error_code = throwable.hashCode();
                }
                catch (Exception eX){
                    error.error_code = throwable.hashCode();
                    error.error_description = UNKNOWN_ERROR_TEXT;
                }
            }
        }else if (throwable instanceof IOException){
            // The timeout and refused-connection cases must be checked before the generic I/O case
            // because both are I/O exceptions too.
            if(throwable instanceof SocketTimeoutException){
                error.error_description = CONNECTION_TIMED_OUT_TEXT;
                error.error_code = CONNECTION_TIMED_OUT;
            }else if (throwable instanceof  ConnectException) {
                error.error_code = throwable.hashCode();
                // The exception message can be null. In that case the empty check below replaces
                // it with UNKNOWN_ERROR_TEXT.
                error.error_description = throwable.getMessage();
            }else{
                error.error_code = NETWORK_ERROR;
                error.error_description = NETWORK_ERROR_TEXT;
            }
            error.error = ALLSORTEDD_ERROR;
        }else {
            error.error_code = UNKNOWN_ERROR;
            error.error_description = UNKNOWN_ERROR_TEXT;
            error.error = ALLSORTEDD_ERROR;
        }
        // Also covers a parsed message that came back null or empty.
        if(TextUtils.isEmpty(error.error_description))
            error.error_description = UNKNOWN_ERROR_TEXT;

        if(TextUtils.isEmpty(error.error))
            error.error = INTERNAL_ERROR;
        return error;


    }




}
