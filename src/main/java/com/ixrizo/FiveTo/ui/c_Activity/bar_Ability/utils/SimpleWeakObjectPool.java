/*
 * Keeps up to poolSize objects in a last-in-first-out stack of weak references, with every access
 * except size() synchronized on the instance. put pushes into the slot after curPointer, get pops
 * the top slot and nulls it, and clearPool empties every slot. Because the references are weak,
 * the garbage collector may reclaim a pooled object, and get then returns null even though the
 * pool held an entry.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 简单的对象池
 */
public final class SimpleWeakObjectPool<T> {

    /**
     * -1 means empty; otherwise this is the index of the most recently pushed slot.
     */
    private int curPointer = -1; //当前指针

    private int size; //对象池大小

    private WeakReference<T>[] objsPool; //对象池

    public SimpleWeakObjectPool(int poolSize) {
        this.size = poolSize;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, poolSize);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 从对象池获取到对象 , 同时将刚获取到的引用置空
     */
    public synchronized T get() {
        T obj = null;
        if (curPointer != -1 && curPointer <= objsPool.length) {
            // WeakReference.get returns null once the referent has been collected, but the slot is
            // still nulled and popped.
            obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            --curPointer;
        }
        return obj;
    }

    /**
     * 将对象压入对象池尾部,如果对象池已经满了,返回false
     */
    public synchronized boolean put(T t) {
        // Full when the pointer sits on the last index: with the default 5 slots a sixth put finds
        // curPointer 4 and returns false without storing.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {//已经满了
            return false;
        } else {
            ++curPointer;
            objsPool[curPointer] = new WeakReference<>(t);
            return true;
        }
    }

    /**
     * 清空对象池
     */
    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Reports the capacity (array length), not how many objects are held.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
