package com.ixrizo.FiveTo.net.SevenCow;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.UrlConverter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import okhttp3.HttpUrl;

/**
 * Setting for the Qiniu upload host, as CommonOkHttpClient's fiveto.server is for the app's server.
 * When the system property {@value #QINIU_PROPERTY} holds a URL such as http://127.0.0.1:8089,
 * {@link #converter()} sends every upload there (scheme, host and port replaced, path kept), and
 * the SDK's own host lists (the fixed zones' upload hosts that it resolves ahead, its zone-query
 * host) name that host, and its usage-log upload is off; without the setting it returns null and
 * the SDK's defaults stay.
 */
public class QiniuUpHost {

    public static final String QINIU_PROPERTY = "fiveto.qiniu";

    public static UrlConverter converter() {
        String setting = System.getProperty(QINIU_PROPERTY);
        if (setting == null || setting.isEmpty()) {
            return null;
        }
        HttpUrl target = HttpUrl.get(setting);
        Config.preQueryHost = target.host() + ":" + target.port();
        Config.isUpload = false;
        try {
            for (Field field : FixedZone.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String[].class) {
                    field.setAccessible(true);
                    Arrays.fill((String[]) field.get(null), target.host());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return url -> HttpUrl.get(url).newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
