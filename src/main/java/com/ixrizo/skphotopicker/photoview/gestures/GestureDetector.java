package com.ixrizo.skphotopicker.photoview.gestures;

import android.view.MotionEvent;

/**
 * 触摸手势检测器接口
 * 定义触摸手势检测功能的行为
 */
public interface GestureDetector {
    /**
     * 检查当前是否正在进行拖拽操作
     * 
     * @return boolean 如果当前正在拖拽则返回true，否则返回false
     */
    boolean isDragging();

    /**
     * 检查当前是否正在进行缩放操作
     * 
     * @return boolean 如果当前正在缩放则返回true，否则返回false
     */
    boolean isScaling();

    /**
     * 处理触摸事件
     * 实现时应对不同的触摸事件进行相应处理
     * 
     * @param ev 触摸事件对象
     * @return boolean 如果事件已被处理则返回true，否则返回false
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 设置手势监听器
     * 用于接收拖拽和缩放等手势回调
     * 
     * @param listener 手势监听器实例，用于接收手势事件回调
     */
    void setOnGestureListener(OnGestureListener listener);
}
