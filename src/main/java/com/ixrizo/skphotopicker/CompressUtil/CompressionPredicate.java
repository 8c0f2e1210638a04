/*
 * Declares one boolean test applied to a path string.
 */
package com.ixrizo.skphotopicker.CompressUtil;

public interface CompressionPredicate {

    boolean apply(String path);
}
