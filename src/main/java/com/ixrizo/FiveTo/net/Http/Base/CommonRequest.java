/*
 * Turns a URL and RequestParams into OkHttp requests for CommonOkHttpClient. The fields go into
 * the query string, a urlencoded form or multipart parts, in the map's insertion order.
 */
package com.ixrizo.FiveTo.net.Http.Base;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp requests: GET with the fields in the query, POST as a form, and a multipart
 * POST with the fields and the image files.
 */
public class CommonRequest {

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Query parameters already in url are kept, and the fields are appended percent-encoded.
     * HttpUrl.get throws IllegalArgumentException on a malformed url.
     */
    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /**
     * With null params the body is an empty form, but the request is still a POST.
     */
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * Each file goes in an "image_file" part under its own name.
     */
    public static Request createMultipartRequest(String url, RequestParams params, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Fields come before files. Every file shares the part name image_file and the
        // octet-stream type whatever its format. Its bytes are read when the request is sent, so
        // the file must still exist then.
        if (files != null) {
            for (File file : files) {
                body.addFormDataPart("image_file", file.getName(), RequestBody.create(FILE_TYPE, file));
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
