package com.ixrizo.james.calendarpicker.core;

import java.util.Date;

/**
 * Gives the text shown under a day, or null for none.
 */
public interface FestivalProvider {
    String provideText(Date date);
}
