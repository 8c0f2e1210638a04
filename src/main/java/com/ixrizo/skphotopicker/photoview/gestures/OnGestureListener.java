package com.ixrizo.skphotopicker.photoview.gestures;

/**
 * 手势监听回调接口
 * 定义拖拽和缩放手势的回调方法
 */
public interface OnGestureListener {
    /**
     * 手势拖拽事件回调
     * 当执行拖拽操作时调用，提供X和Y方向的位移信息
     * 
     * @param dx X轴方向的位移量
     * @param dy Y轴方向的位移量
     */
    void onDrag(float dx, float dy);
    
    /**
     * 手势快速滑动事件回调
     * 当执行快速滑动操作时调用，提供起点和X、Y方向的速度信息
     * 
     * @param startX 滑动起点X坐标
     * @param startY 滑动起点Y坐标
     * @param velocityX X轴方向的滑动速度
     * @param velocityY Y轴方向的滑动速度
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
    
    /**
     * 手势缩放事件回调
     * 当执行缩放操作时调用，提供缩放比例和中心点坐标
     * 
     * @param scaleFactor 缩放因子，大于1表示放大，小于1表示缩小
     * @param focusX 缩放操作的中心点X坐标
     * @param focusY 缩放操作的中心点Y坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
