/*
 * Empty FileProvider subclass that inherits all of its behaviour and gives the picker a distinct
 * provider class name.
 */
package com.ixrizo.FiveTo.widget.photopicker.utils;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider {
}
