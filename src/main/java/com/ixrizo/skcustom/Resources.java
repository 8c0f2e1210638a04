package com.ixrizo.skcustom;

/**
 * The module's Resources helper: the members of com.ixrizo.staticpage.util.Resources, with
 * setValue also under the name its adapters call, Value.
 */
public class Resources extends com.ixrizo.staticpage.util.Resources {

    public static Object Value(Object object, Object defaultValue) {
        return setValue(object, defaultValue);
    }
}
