/*
 * Plain data holder for a name and an early flag; the flag is primitive and starts false.
 */
package com.ixrizo.skcustom.DilayWash.Bean;

public class LeftData {
    private boolean isEarly;
    private String name;

    public boolean isEarly() {
        return isEarly;
    }

    public void setEarly(boolean early) {
        isEarly = early;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
