package com.ixrizo.FiveTo.net.SevenCow;

/**
 * One file uploaded to Qiniu, as a post's image list holds it.
 */
public class SevenCowFileInfo {
}
