/*
 * Returns the text as a SpannableStringBuilder with a URLSpan over each web address and each phone
 * number found by the Android Patterns matchers. Web addresses are marked first. A phone match
 * that overlaps one is skipped, so digits inside an address do not become a separate tel: link.
 * Null input gives an empty builder.
 */
package com.ixrizo.FiveTo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Makes the web addresses and phone numbers in a text clickable (URLSpan), for comment and
 * contact lines.
 */
public class UrlUtils {

    public static SpannableStringBuilder formatUrlString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null) {
            return builder;
        }
        Matcher web = Patterns.WEB_URL.matcher(text);
        while (web.find()) {
            String url = web.group();
            String target = url.contains("://") ? url : "http://" + url;
            builder.setSpan(new URLSpan(target), web.start(), web.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher phone = Patterns.PHONE.matcher(text);
        while (phone.find()) {
            // getSpans returns any URLSpan that overlaps the phone match's range.
            if (builder.getSpans(phone.start(), phone.end(), URLSpan.class).length == 0) {
                builder.setSpan(new URLSpan("tel:" + phone.group()), phone.start(), phone.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
