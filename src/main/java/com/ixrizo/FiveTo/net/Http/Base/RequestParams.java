package com.ixrizo.FiveTo.net.Http.Base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, in the order they were put. A null name or value is not kept,
 * so an optional field that a screen leaves unset is simply not sent.
 */
public class RequestParams {

    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}
