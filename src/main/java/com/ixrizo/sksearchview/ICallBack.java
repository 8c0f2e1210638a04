package com.ixrizo.sksearchview;

/**
 * Told the text searched for.
 */
public interface ICallBack {
    void SearchAciton(String string);
}
