/*
 * Abstracts a source that opens an input stream, closes, and reports its path.
 */
package com.ixrizo.skphotopicker.CompressUtil;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
