/*
 * Custom View that draws a horizontal stacked-bar chart in five sections, art followed by four
 * others, each row split into appear, develop and master segments, over a 0–100% axis with
 * vertical gridlines. onMeasure fixes the height from the spacing fields alone, so data never
 * changes the view's size. onDraw draws percent labels, the axis, the gridlines and then the bars
 * from the BarData that updateChart installs. The start of each section after art is computed as
 * if every section held itemNum (3) rows, however many rows the lists contain.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.List;

public class AbilityBarChart extends View  {
    private static final String TAG = "AbilityBarChart";

    //每个Item的高度
    private int mItemHeight = 50;
    //每个item的间隔
    private int mItemSpace = 10;
    //item之间的图例间隔
    private int mBigSpace = 36;


    //左侧文字宽度
    private int mLeftTextWidth = 100;
    //右侧文字宽度
    private int mRightTextWidht = 80;
    //顶部内边距
    private int mPaddingTop = 0;
    //底部内边距
    private int mPaddingBottom = 0;
    //图表顶部偏移
    private int mChartOffset = 50;
    //X轴偏移
    private int mXAisOffset = 50;
    //文字偏移
    int mTextOffset = 10;
    //左侧文字左边距
    private int mLeftX = 28;

    //条目个数
    private int itemNum = 3;
    //宽度
    private int mWidth;
    //高度
    private int mHeight;

    //全部数据
    private BarData mBarData = new BarData();


    public AbilityBarChart(Context context) {
        super(context);
    }

    /**
     * Inflation constructor; the attributes go to View, but none are read here, so all sizes come
     * from the field defaults and the setters.
     */
    public AbilityBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Padding is cached here for the draw methods, so a padding change only reaches drawing
        // after the next measure pass.
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();

        // Takes the offered width size whatever its mode.
        mWidth = widthSize;
        // Height depends only on the spacing fields: with the defaults it is 50*12 + 10*12 + 50 +
        // 150 + 36*4 = 1064 px.
        mHeight = mItemHeight * 12 + (mItemSpace * 12) + mChartOffset + 150 + mBigSpace * 4;
        // Padding is added outside mHeight, and the draw methods add mPaddingTop back to every y
        // they compute.
        setMeasuredDimension(mWidth, mHeight + mPaddingTop + mPaddingBottom);
        Log.i(TAG, "mWidth: " + mWidth + " mHeight: " + mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: labels, axis and gridlines come first, so the bars drawn last paint over
        // the gridlines.
        drawPercent(canvas);
        drawXLine(canvas);
        drawYLine(canvas);
        drawProgress(canvas);
    }

    /**
     * 绘制百分比
     */
    private void drawPercent(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3);
        paint.setTextSize(30);
        // Starts 20 px left of the first gridline so each label sits under its line rather than
        // starting on it.
        int x = mLeftTextWidth - 20;
        // Splits the bar area into five equal steps; a 1080 px wide view gives (1080-100-80-50)/5
        // = 170, so labels 0%..100% land at x = 80, 250, ..., 930.
        int stepWidth = (mWidth - mLeftTextWidth - mRightTextWidht - mXAisOffset) / 5;
        for (int i = 0; i < 6; i++) {
            // The baseline is the bottom of the content area, below the axis line drawn 40 px
            // higher.
            canvas.drawText(i * 20 + "%", i * stepWidth + x, mHeight + mPaddingTop, paint);
        }
    }

    /**
     * 绘制X轴线
     */
    private void drawXLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);

        int startX = mLeftTextWidth;
        // Sits 40 px above the content bottom, leaving room for the percent labels under it.
        int startY = mHeight - 40 + mPaddingTop;
        // With a 1080 px width this ends at 1080-80-100+50+30 = 980.
        int stopX = mWidth - mRightTextWidht - startX + mXAisOffset + 30;
        int stopY = startY;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * 绘制Y轴线
     */
    private void drawYLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);

        float startX = mLeftTextWidth;
        int stepWidth = (mWidth - mLeftTextWidth - mRightTextWidht - mXAisOffset) / 5;
        for (int i = 0; i < 6; i++) {

            // Uses the same step as drawPercent, so each of the six lines rises from the axis to
            // the top padding over its percent label.
            startX = mLeftTextWidth + i * stepWidth;
            int startY = mHeight - 40 + mPaddingTop;
            float stopX = startX;
            int stopY = 0 + mPaddingTop;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    /**
     * 绘制各项进度条
     */
    private void drawProgress(Canvas canvas) {
        // updateChart can store null, in which case no bars are drawn while the axis and gridlines
        // still appear.
        if (mBarData == null) {
            return;
        }

        //绘制第一个Box的区域
        drawFirstProgress(canvas);
        //科学
        int sciencePot = mChartOffset + mItemHeight * itemNum + mItemSpace + mBigSpace + mPaddingTop;
        drawOthersProgress(canvas, mBarData.getScienceBarDataList(), sciencePot);
        //社会
        int societyPot = sciencePot + mItemHeight * itemNum + mItemSpace + mBigSpace;
        drawOthersProgress(canvas, mBarData.getSocietyDataList(), societyPot);
        //语文
        int languagePot = societyPot + mItemHeight * itemNum + mItemSpace + mBigSpace;
        drawOthersProgress(canvas, mBarData.getLanguageDataList(), languagePot);
        //健康
        int healthyPot = languagePot + mItemHeight * itemNum + mItemSpace + mBigSpace;
        drawOthersProgress(canvas, mBarData.getHealthyDataList(), healthyPot);
    }

    /**
     * 绘制艺术一栏
     */
    private void drawFirstProgress(Canvas canvas) {
        List<BarData.ArtBarData> artBarDataList = mBarData.getArtBarDataList();
        if (artBarDataList == null || artBarDataList.size() <= 0) {
            return;
        }
        //绘制字
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ff333333"));
        paint.setTextSize(25);

        Paint rightPaint = new Paint();
        rightPaint.setColor(Color.parseColor("#ff999999"));
        rightPaint.setTextSize(20);

        //绘制box
        //item的宽度
        int itemWidth = mWidth - mRightTextWidht - mLeftTextWidth + mXAisOffset;
        int realW = itemWidth - mLeftTextWidth;

        Paint Apaint = new Paint();
        Apaint.setColor(Color.RED);

        Paint Bpaint = new Paint();
        Bpaint.setColor(Color.parseColor("#FAC858"));

        Paint Cpaint = new Paint();
        Cpaint.setColor(Color.parseColor("#91CC75"));

        Paint Textpaint = new Paint();
        Textpaint.setColor(Color.WHITE);
        Textpaint.setTextSize(15);

        for (int i = 0; i < artBarDataList.size(); i++) {
            // A three-row section shows one label, the fixed art name, on the middle row; any
            // other row count labels every row with its own leftText.
            if (artBarDataList.size() == 3) { //只要判断绘制美术
                if (i == 1) {
                    String mLeftText = "艺术";
                    // For i = 1 this is mPaddingTop + 50 + 100 - 16 + 10 = 144 past the padding, a
                    // third of a row above row 1's bottom at 160.
                    canvas.drawText(mLeftText, mLeftX, mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight - mItemHeight / 3 + i * mItemSpace, paint);
                }
            } else {
                String mLeftText = artBarDataList.get(i).getLeftText();
                canvas.drawText(mLeftText, mLeftX, mPaddingTop + mChartOffset + mItemHeight / 2 + i * mItemHeight + i * mItemSpace, paint);
            }

            //绘制出现比例
            int itemLeft = mLeftTextWidth;
            // Row i starts i*(mItemHeight+mItemSpace) below the chart offset: rows at 50, 110, 170
            // with defaults.
            int itemTop = mPaddingTop + mChartOffset +  i * mItemHeight + i * mItemSpace;
            // Appear is a fraction of realW: 0.3 on an 850 px bar gives a 255 px red segment.
            float itemRight = itemLeft + realW * artBarDataList.get(i).getAppear();
            int itemBottom = mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace;
            canvas.drawRect(itemLeft, itemTop, itemRight, itemBottom, Apaint);

            // The cast truncates, so 0.299 shows as 29%.
            int appearPct = (int) (artBarDataList.get(i).getAppear() * 100);
            String content = String.valueOf(appearPct) + "%";
            // Centres the label roughly in its segment: half the segment width past the bar start,
            // then 10 px left for the text width.
            canvas.drawText(content, realW * artBarDataList.get(i).getAppear() / 2.0f + mLeftTextWidth - 10, mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace - mItemHeight / 3, Textpaint);

            //绘制发展比例
            if (artBarDataList.size() == 3) {
                canvas.drawRect(mLeftTextWidth + realW * artBarDataList.get(i).getAppear(), mPaddingTop + mChartOffset +  i * mItemHeight + i * mItemSpace,
                        mLeftTextWidth + realW * artBarDataList.get(i).getAppear() + realW * artBarDataList.get(i).getDevelop(), mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace, Bpaint);
                int developPct = (int) (artBarDataList.get(i).getDevelop() * 100);
                String contentDevelop = String.valueOf(developPct) + "%";
                canvas.drawText(contentDevelop, realW * artBarDataList.get(i).getDevelop() / 2.0f + mLeftTextWidth + realW * artBarDataList.get(i).getAppear() - 10, mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace - mItemHeight / 3, Textpaint);
            }
            //绘制熟练比例
            canvas.drawRect(mLeftTextWidth + realW * artBarDataList.get(i).getAppear() + realW * artBarDataList.get(i).getDevelop(), mPaddingTop + mChartOffset +  i * mItemHeight + i * mItemSpace,
                    mLeftTextWidth + realW * artBarDataList.get(i).getAppear() + realW * artBarDataList.get(i).getDevelop() + realW * artBarDataList.get(i).getMaster(), mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace, Cpaint);

            int masterPct = (int) (artBarDataList.get(i).getMaster() * 100);
            String contentMaster = String.valueOf(masterPct) + "%";
            canvas.drawText(contentMaster, realW * artBarDataList.get(i).getMaster() / 2.0f + mLeftTextWidth + realW * artBarDataList.get(i).getAppear() + realW * artBarDataList.get(i).getDevelop() - 10, mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace - mItemHeight / 3, Textpaint);

            //绘制右边的文字
            String mRightText = artBarDataList.get(i).getRightText();
            // Right text starts 20 px left of the right margin column, on the same baseline as the
            // percent labels.
            canvas.drawText(mRightText, mWidth - mRightTextWidht - 20, mPaddingTop + mChartOffset + mItemHeight + i * mItemHeight + i * mItemSpace - mItemHeight / 3, rightPaint);

        }

    }


    /**
     * 绘制剩余的item
     */
    private void drawOthersProgress(Canvas canvas, List<BarData.ArtBarData> barDataList, int sectionTop) {
        // A null or empty list skips the section entirely, leaving its vertical space blank.
        if (barDataList == null || barDataList.size() <= 0) {
            return;
        }
        //绘制字
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ff333333"));
        paint.setTextSize(25);

        Paint rightPaint = new Paint();
        rightPaint.setColor(Color.parseColor("#ff999999"));
        rightPaint.setTextSize(20);

        //绘制box
        //item的宽度
        int itemWidth = mWidth - mRightTextWidht - mLeftTextWidth + mXAisOffset;
        Log.i(TAG, "itemWidth: " + itemWidth);
        int realW = itemWidth - mLeftTextWidth;

        Paint Apaint = new Paint();
        Apaint.setColor(Color.RED);

        Paint Bpaint = new Paint();
        Bpaint.setColor(Color.parseColor("#FAC858"));

        Paint Cpaint = new Paint();
        Cpaint.setColor(Color.parseColor("#91CC75"));

        Paint Textpaint = new Paint();
        Textpaint.setColor(Color.WHITE);
        Textpaint.setTextSize(15);

        for (int i = 0; i < barDataList.size(); i++) {
            BarData.ArtBarData artBarData = barDataList.get(i);
            int leftHeight;
            if (barDataList.size() == 3) {
                // sectionTop already includes the top padding and chart offset, so rows are offset
                // from it directly; this baseline also serves the three percent labels below.
                leftHeight = sectionTop - mItemHeight / 3 + i * mItemHeight + i * mItemSpace + (mItemHeight);
                if (i == 1) {
                    canvas.drawText(artBarData.getLeftText(), mLeftX, leftHeight, paint);
                }
            } else {
                // Any other size: every row gets a label, and the baseline is a third of a row
                // above each row's bottom.
                leftHeight = sectionTop - mItemHeight / 3 + i * mItemHeight + i * mItemSpace + (mItemHeight);
                canvas.drawText(artBarData.getLeftText(), mLeftX, leftHeight, paint);
            }


            //绘制出现比例
            int itemLeft = mLeftTextWidth;
            // Row i spans sectionTop + i*60 to sectionTop + i*60 + 50 with the defaults.
            int itemTop = sectionTop + i * mItemHeight + i * mItemSpace;
            float itemRight = itemLeft + realW * artBarData.getAppear();
            int itemBottom = sectionTop + i * mItemHeight + i * mItemSpace + mItemHeight;
            canvas.drawRect(itemLeft, itemTop, itemRight, itemBottom, Apaint);

            //绘制发展比例
            if (barDataList.size() == 3) {
                // Drawn only for three-row sections; master is still shifted by the develop width.
                canvas.drawRect(mLeftTextWidth + realW * artBarData.getAppear(), sectionTop + i * mItemHeight + i * mItemSpace,
                        mLeftTextWidth + realW * artBarData.getAppear() + realW * artBarData.getDevelop(), sectionTop + i * mItemHeight + i * mItemSpace + mItemHeight, Bpaint);
            }
            //绘制熟练比例
            canvas.drawRect(mLeftTextWidth + realW * artBarData.getAppear() + realW * artBarData.getDevelop(), sectionTop + i * mItemHeight + i * mItemSpace,
                    mLeftTextWidth + realW * artBarData.getAppear() + realW * artBarData.getDevelop() + realW * artBarData.getMaster(), sectionTop + i * mItemHeight + i * mItemSpace + mItemHeight, Cpaint);

            //绘制比例文字
            int Master = (int) (artBarData.getMaster() * 100);
            int Develop = (int) (artBarData.getDevelop() * 100);
            int Appear = (int) (artBarData.getAppear() * 100);
            // Unlike the art section, all three percentages are written for any row count, each
            // centred in its segment's span as in drawFirstProgress.
            canvas.drawText(Appear + "%", realW * artBarData.getAppear() / 2.0f + mLeftTextWidth - 10, leftHeight, Textpaint);
            canvas.drawText(Develop + "%", realW * artBarData.getDevelop() / 2.0f + mLeftTextWidth + realW * artBarData.getAppear() - 10, leftHeight, Textpaint);
            canvas.drawText(Master + "%", realW * artBarData.getMaster() / 2.0f + mLeftTextWidth + realW * artBarData.getAppear() + realW * artBarData.getDevelop() - 10, leftHeight, Textpaint);

            //绘制右边的文字
            String mRightText = artBarData.getRightText();
            // itemBottom - mItemHeight/3 equals leftHeight, so the right text shares the row's
            // text baseline.
            canvas.drawText(mRightText, mWidth - mRightTextWidht - 20, itemBottom - mItemHeight / 3, rightPaint);
        }
    }


    /**
     * 对外提供数据填充方法
     */
    public void updateChart(BarData barData) {
        // Only the reference is replaced; invalidate schedules onDraw, and no re-measure is needed
        // because the height does not depend on data.
        this.mBarData = barData;

        invalidate();
    }


    /**
     * 条目高度
     */
    public int getmItemHeight() {
        return mItemHeight;
    }

    /**
     * Stores the value without requesting layout or redraw; it affects the measured height and the
     * row positions from the next measure and draw passes.
     */
    public void setmItemHeight(int mItemHeight) {
        this.mItemHeight = mItemHeight;
    }

    /**
     * 条目间隔
     */
    public int getmItemSpace() {
        return mItemSpace;
    }

    /**
     * Like setmItemHeight, this takes effect only on the next measure and draw passes.
     */
    public void setmItemSpace(int mItemSpace) {
        this.mItemSpace = mItemSpace;
    }

    public int getmChartOffset() {
        return mChartOffset;
    }

    /**
     * Shifts every row and section down by the same amount; also read by onMeasure, so the height
     * changes after the next measure.
     */
    public void setmChartOffset(int mChartOffset) {
        this.mChartOffset = mChartOffset;
    }

    /**
     * A non-static inner class, so it is created through a chart instance (chart.new BarData());
     * any list left null or empty makes its section draw nothing.
     */
    public class BarData {

        //美术的所有数据
        private List<ArtBarData> artBarDataList;

        //科学的所有数据
        private List<ArtBarData> scienceBarDataList;

        //社会
        private List<ArtBarData> societyDataList;
        //语文
        private List<ArtBarData> languageDataList;
        //健康
        private List<ArtBarData> healthyDataList;


        public List<ArtBarData> getArtBarDataList() {
            return artBarDataList;
        }

        public void setArtBarDataList(List<ArtBarData> artBarDataList) {
            this.artBarDataList = artBarDataList;
        }

        public List<ArtBarData> getScienceBarDataList() {
            return scienceBarDataList;
        }

        public void setScienceBarDataList(List<ArtBarData> scienceBarDataList) {
            this.scienceBarDataList = scienceBarDataList;
        }

        public List<ArtBarData> getSocietyDataList() {
            return societyDataList;
        }

        public void setSocietyDataList(List<ArtBarData> societyDataList) {
            this.societyDataList = societyDataList;
        }

        public List<ArtBarData> getLanguageDataList() {
            return languageDataList;
        }

        public void setLanguageDataList(List<ArtBarData> languageDataList) {
            this.languageDataList = languageDataList;
        }

        public List<ArtBarData> getHealthyDataList() {
            return healthyDataList;
        }

        public void setHealthyDataList(List<ArtBarData> healthyDataList) {
            this.healthyDataList = healthyDataList;
        }

        /**
         * Also an inner class, created through a BarData instance (barData.new ArtBarData()).
         */
        public class ArtBarData {
            private String leftText;  //左侧的文字内容
            /**
             * Appear, develop and master are fractions of the full bar: each is multiplied by
             * realW for its segment width and by 100, truncated, for its label, so 0.25 covers a
             * quarter of the bar and shows 25%.
             */
            private float appear;
            private float develop;
            private float master;
            private String rightText;//右侧的文字内容

            public String getLeftText() {
                return leftText;
            }

            public void setLeftText(String leftText) {
                this.leftText = leftText;
            }

            public float getAppear() {
                return appear;
            }

            public void setAppear(float appear) {
                this.appear = appear;
            }

            public float getDevelop() {
                return develop;
            }

            public void setDevelop(float develop) {
                this.develop = develop;
            }

            public float getMaster() {
                return master;
            }

            public void setMaster(float master) {
                this.master = master;
            }

            public String getRightText() {
                return rightText;
            }

            public void setRightText(String rightText) {
                this.rightText = rightText;
            }
        }

    }
}
