/*
 * This checked exception carries an error code and message to ResponseFailureCallback.onFailure.
 * The inherited getMessage stays null because the implicit super() passes no message.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

/**
 * 统一封装的异常
 */
public class OkHttpException extends Exception {
  private int eCode;
    private String eMsg;

    public OkHttpException(int ecode, String emsg) {
        this.eCode = ecode;
        this.eMsg = emsg;
    }

    public int getEcode() {
        return eCode;
    }

    public String getEmsg() {
        return eMsg;
    }
}
