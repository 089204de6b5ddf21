package com.melritec.core.network;

import com.melritec.core.network.annotation.DELETE;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Headers;
import com.melritec.core.network.annotation.IsTrade;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.PUT;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;
import com.melritec.core.network.annotation.ParamEncrypt;
import com.melritec.core.network.annotation.ParamMap;
import com.melritec.core.network.annotation.Path;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads one API-interface method's annotations and arguments into an ApiCall. */
final class ApiCallFactory {
    private ApiCallFactory() {
    }

    static ApiCall<?> build(NetworkManager manager, Method method, Object[] args) {
        String verb;
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            verb = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            verb = "POST";
            path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(PUT.class)) {
            verb = "PUT";
            path = method.getAnnotation(PUT.class).value();
        } else if (method.isAnnotationPresent(DELETE.class)) {
            verb = "DELETE";
            path = method.getAnnotation(DELETE.class).value();
        } else {
            throw new IllegalStateException("no HTTP verb on " + method);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        Headers h = method.getAnnotation(Headers.class);
        if (h != null) {
            for (String line : h.value()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        if (method.isAnnotationPresent(IsTrade.class) && method.getAnnotation(IsTrade.class).value()) {
            headers.put("x-is-trade", "true");
        }
        Map<String, Object> params = ApiCall.newParams();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object value = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof Param) {
                    params.put(((Param) a).value(), value);
                } else if (a instanceof ParamEncrypt) {
                    params.put(((ParamEncrypt) a).value(), value);
                } else if (a instanceof ParamMap) {
                    params.put(((ParamMap) a).value(), value);
                } else if (a instanceof ParamArray) {
                    params.put(((ParamArray) a).value(), value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
                } else if (a instanceof Path) {
                    path = path.replace("{" + ((Path) a).value() + "}", String.valueOf(value));
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        Type dataType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return new ApiCall<>(manager, verb, path, params, headers, dataType);
    }
}
