/*
 * Holds one server error as a name, the HTTP status it arrives with, and a readable hint. The
 * fields are set once in the constructor and are only read through getters.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

/**
 * 错误码封装
 */
public class CallbackParentError {
  private  String error_message;
  private  int code;
  private String error_message_hint;

    public CallbackParentError(String error_message, int code, String error_message_hint) {
        this.error_message = error_message;
        this.code = code;
        this.error_message_hint = error_message_hint;
    }

    public String getError_message() {
        return error_message;
    }

    public int getCode() {
        return code;
    }

    public String getError_message_hint() {
        return error_message_hint;
    }
}
