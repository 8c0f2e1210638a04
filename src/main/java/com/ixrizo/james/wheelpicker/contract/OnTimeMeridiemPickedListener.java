package com.ixrizo.james.wheelpicker.contract;

/**
 * A listener type that the time sheets keep a field of; nothing calls it yet.
 */
public interface OnTimeMeridiemPickedListener {
}
