/*
 * Holds the update check's settings in one shared instance reached through get(): flags for debug,
 * Wi-Fi only, GET requests, auto mode and silent install, plus the common request parameters, the
 * HTTP service and the failure listener. Each setter returns the same instance so calls can be
 * chained, and init stores the application.
 */
package com.ixrizo.SkUpdate;

import android.app.Application;

import com.ixrizo.SkUpdate.listener.OnUpdateFailureListener;
import com.ixrizo.SkUpdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of the version check, kept once for the application: the common request
 * parameters, the HTTP service and the failure listener.
 */
public class XUpdate {
    /**
     * Created when the class loads, so every get() returns the same object and settings made
     * anywhere are seen everywhere.
     */
    private static final XUpdate INSTANCE = new XUpdate();
    /**
     * Kept in insertion order; a repeated key replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Application context;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private boolean silentInstall;
    private IUpdateHttpService httpService;
    private OnUpdateFailureListener onUpdateFailureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /**
     * Adds to the shared parameters; nothing here removes one, so a key stays until it is
     * overwritten.
     */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.onUpdateFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    /**
     * Stores the application and returns nothing, so it ends a chain of setters.
     */
    public void init(Application application) {
        this.context = application;
    }
}
