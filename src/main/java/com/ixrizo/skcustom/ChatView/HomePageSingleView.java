/*
 * Draws a row of vertical rounded bars, one per SingleViewData entry, each on a full-height
 * background bar with its count and "次" written above it. The three-argument constructor reads the
 * colors and bar spacing from XML attributes, then init builds the paints. setList stores the
 * data, works out each bar's top gap ratio in computeTopGaps and asks for a redraw. onMeasure
 * records the padding and size, onLayout caches the width and height, and onDraw combines these to
 * place each bar. onDraw reads topGapRatios by the same index as the list, so the ratios must be
 * rebuilt whenever the list changes.
 */
package com.ixrizo.skcustom.ChatView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.skcustom.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomePageSingleView extends View {//自定义主页面课程总览图
    private int columnLeft;//矩形开始左边x坐标
    private int mWidth, mHeight;
    private int columnRight;
    //预留底部高度
    private int bottomExcessSize = 40;
    private int topBasicSize = 100;//预留顶部的高度
    // 上下文环境
    private Context context;
    private Paint backgroundPaint;  //画笔
    private Paint columnPaint;  //画笔
    private Paint textPaint;  //文字画笔
    private int backgroundColor;    //背景的色值
    private int columnColor;    //柱子的色值
    private int textColor;
    //每个柱子顶部距离的比例（1 - 高度百分比），与数据列表顺序一致
    private List<Float> topGapRatios = new ArrayList<>();
    //矩形的间距(在xml中可以根据需求改变)
    private int intervalSize;   //柱子的间距默认值
    private int mSize;
    //数组
    private List<SingleViewData> list;//数据
    //padding值
    private int paddingRight;   //右边的值
    private int paddingLeft;    //左边的值
    private int paddingBottom;
    private int paddingTop;

    //提供几个构造函数
    public HomePageSingleView(Context context) {
        this(context, null);
        this.context = context;
    }

    public HomePageSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The one- and two-argument constructors chain here, so every instance reads the styled
     * attributes and builds its paints. intervalSize is the attribute dimension passed through
     * DensityUtil.dip2px, with 15 as the default.
     */
    public HomePageSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomePageSingleView, defStyleAttr, 0);
        columnColor = ta.getColor(R.styleable.HomePageSingleView_columnColor, Color.RED);    //默认值红色
        backgroundColor = ta.getColor(R.styleable.HomePageSingleView_backgroundColor, Color.GRAY);    //默认值灰色
        textColor = ta.getColor(R.styleable.HomePageSingleView_textColor, Color.BLACK);
        intervalSize = DensityUtil.dip2px(context, ta.getDimension(R.styleable.HomePageSingleView_intervalSize, 15f));   //默认值15f
        ta.recycle();
        init();
    }

    /**
     * 设置数据列表
     *
     * @param list
     */
    public void setList(List<SingleViewData> list) {
        // The gap list is rebuilt here, so onDraw always has one entry per data item. A null list
        // throws in computeTopGaps.
        this.list = list;
        computeTopGaps();
        //重绘
        invalidate();
    }

    /**
     * 根据数据设置矩形的百分比高度。
     */
    private void computeTopGaps() {
        topGapRatios.clear();
        // Because the maximum starts at 20, bars only reach full height once some count passes 20.
        // Counts 5 and 10 give ratios 0.25 and 0.5, while counts 40 and 10 give 1.0 and 0.25.
        float maxNum = 20f;
        for (int i = 0; i < list.size(); i++) {
            float num = list.get(i).getNum();
            if (num > maxNum) {
                maxNum = num;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Float floatnum = list.get(i).getNum() / maxNum;
            BigDecimal b = new BigDecimal(floatnum);
            // Rounds the ratio half-up to two decimals, so 1/3 becomes 0.33 and the stored gap is
            // 0.67.
            Float pec = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            topGapRatios.add(1 - pec);
        }
    }

    /**
     * 根据当前矩形的个数计算每个矩形的宽度
     */
    private int getColumnSize(int columnCount) {
        //所有间隔的总宽度
        int gapsWidth = intervalSize * (columnCount - 1);
        // For example, with width 600, interval 30, three columns and no padding, the width is
        // (600 - 60) / 3 = 180. Integer division drops any remainder. onDraw never passes zero
        // columns because it returns early on an empty list.
        return (mWidth - gapsWidth - paddingLeft - paddingRight) / columnCount;
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShader(null);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        columnPaint = new Paint();
        columnPaint.setStyle(Paint.Style.FILL);
        columnPaint.setShader(null);
        columnPaint.setColor(columnColor);
        columnPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        paddingLeft = DensityUtil.dip2px(context, getPaddingLeft());
        paddingRight = DensityUtil.dip2px(context, getPaddingRight());
        paddingTop = DensityUtil.dip2px(context, getPaddingTop());
        paddingBottom = DensityUtil.dip2px(context, getPaddingBottom());

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Under AT_MOST or UNSPECIFIED the view takes half of the offered size, so 800 gives
            // 400.
            width = widthSize * 1 / 2;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = heightSize * 1 / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw sizes the bars from these cached values, so drawing depends on a layout pass
        // having run first.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.size() <= 0) {
            return;
        }
        //每个柱子的宽度
        int columnWidth = getColumnSize(list.size());

        for (int i = 0; i < list.size(); i++) {
            // Bars start at x = 0 and step by column width plus interval. With a width of 180 and
            // an interval of 30, the second bar spans 210 to 390.
            columnLeft = (columnWidth + intervalSize) * i;
            columnRight = (columnWidth + intervalSize) * i + columnWidth;
            RectF rectF = new RectF();
            rectF.left = columnLeft;
            rectF.right = columnRight;
            // The background bar ends 40px past the view's bottom edge, which hides part of the
            // bottom corner rounding.
            rectF.top = 0;
            //整个矩形的高度为View的高度，初始化为从下到上的矩形
            rectF.bottom = mHeight + bottomExcessSize;
            //RectF, rx(x轴方向上的圆角半径), ry(y轴方向上的圆角半径)
            //参数rx、ry，指扁圆的长轴、短轴
            //当rx大于rect宽度一半时，最终会被计算成rect宽度一半大小
            //当ry大于rect高度一半时，最终会被计算成rect高度一半大小
            canvas.drawRoundRect(rectF, 90, 90, backgroundPaint);
            //绘制文字，如果你的文字大小或者颜色需要更改，可以在此
            textPaint.setTextSize(28);
            textPaint.setColor(list.get(i).getColumnColor());
            // The text baseline uses the same scaled gap as the bar top below, with an offset of
            // 15 instead of 10, so the label sits 5px above the bar.
            canvas.drawText(list.get(i).getNum() + "次", (columnLeft + (columnWidth / 2)),
                    (int) (mHeight * topGapRatios.get(i) * 0.95) + bottomExcessSize - 15, textPaint);
            //绘制当前柱子
            columnPaint.setColor(list.get(i).getColumnColor());
            RectF columRect = new RectF();
            columRect.left = columnLeft;
            columRect.right = columnRight;
            // The gap ratio is scaled by 0.95 and shifted down by bottomExcessSize minus 10. With
            // height 400 and gap 0.5 the top is 190 + 30 = 220, and a full bar (gap 0) starts at
            // 30.
            columRect.top = (int) (mHeight * topGapRatios.get(i) * 0.95) + bottomExcessSize - 10;
            columRect.bottom = mHeight + bottomExcessSize;
            //绘制矩形
            canvas.drawRoundRect(columRect, 90, 90, columnPaint);
        }
    }
}
