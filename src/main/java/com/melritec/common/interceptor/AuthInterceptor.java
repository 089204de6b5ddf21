package com.melritec.common.interceptor;

import androidx.annotation.NonNull;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the login token with requests that carry no authorization yet; on a 401 answer the
 * session is renewed once through the account service and the request goes again with the new token.
 */
public class AuthInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        AccountService account = RouteTable.accountService().navigation().get();
        if (request.header("authorization") == null && account != null && account.isLoggedIn()) {
            String token = account.getToken();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("authorization", token).build();
            }
        }
        Response response = chain.proceed(request);
        if (response.code() == 401 && account != null && account.isLoggedIn()) {
            String renewed = account.refreshToken();
            if (renewed != null && !renewed.isEmpty()) {
                response.close();
                return chain.proceed(request.newBuilder().header("authorization", renewed).build());
            }
        }
        return response;
    }
}
