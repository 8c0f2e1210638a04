/*
 * Maps a file path string to whatever string rename returns.
 */
package com.ixrizo.skphotopicker.CompressUtil;

public interface OnRenameListener {

    String rename(String filePath);
}
