/*
 * Bundles one dialog entry: a title, a position and a SelectImageCallBack. The Builder gathers
 * these, and on build the constructor wraps the listener and colour flag into a
 * SelectImageCallBack, so callers handle one object instead of the separate values.
 */
package com.ixrizo.skphotopicker.ImageDalog;

public class SelectImageConfigure {
    private String title;
    private SelectImageCallBack selectImageCallBack;
    private int position;


    /**
     * The listener and colour flag are not kept on this object; they live only inside the callback
     * made here.
     */
    public SelectImageConfigure(Builder builder) {
        this.title = builder.title;
        this.position = builder.position;
        this.selectImageCallBack = new SelectImageCallBack.Build(builder.selectImageDialogListener)
                .setColor(builder.setColor).build();
    }

    public String getTitle() {
        return title;
    }


    public SelectImageCallBack getSelectImageCallBack() {
        return selectImageCallBack;
    }


    public int getPosition() {
        return position;
    }

    public static class Builder {
        private String title;
        /**
         * Stays -1 unless setPosition is called.
         */
        private int position = -1;
        private SelectImageDialogListener selectImageDialogListener;
        private boolean setColor;

        public Builder(String title) {
            this.title = title;
        }

        public Builder SelectImageDialogListener(SelectImageDialogListener selectImageDialogListener) {
            this.selectImageDialogListener = selectImageDialogListener;
            return this;
        }

        public Builder setColor(boolean set) {
            this.setColor = set;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public SelectImageConfigure build() {
            return new SelectImageConfigure(this);
        }


    }
}
