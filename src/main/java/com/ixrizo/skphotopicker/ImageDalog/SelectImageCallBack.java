/*
 * Holds a click listener and a colour flag, both fixed at construction. The nested Build takes the
 * listener up front and the flag by chaining.
 */
package com.ixrizo.skphotopicker.ImageDalog;

public class SelectImageCallBack {
    private boolean setColor;
    private SelectImageDialogListener selectImageDialogListener;

    public SelectImageCallBack(Build build) {
        this.setColor = build.setColor;
        this.selectImageDialogListener = build.selectImageDialogListener;
    }

    public boolean isSetColor() {
        return setColor;
    }

    public SelectImageDialogListener getSelectImageDialogListener() {
        return selectImageDialogListener;
    }

    /**
     * Build requires the listener in its constructor, and setColor stays false unless called.
     * build copies both values into a new SelectImageCallBack.
     */
    public static class Build {

        private boolean setColor;
        private SelectImageDialogListener selectImageDialogListener;

        public Build(SelectImageDialogListener selectImageDialogListener) {
            this.selectImageDialogListener = selectImageDialogListener;
        }

        public Build setColor(boolean set) {
            this.setColor = set;
            return this;
        }

        public SelectImageCallBack build() {

            return new SelectImageCallBack(this);
        }


    }
}
