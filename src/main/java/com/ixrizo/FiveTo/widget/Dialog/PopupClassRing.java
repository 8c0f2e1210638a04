/*
 * Builds a small dimmed popup menu with two actions whose clicks are forwarded to an
 * OnViewListener, after which the popup closes itself. initAttributes uses the stored context to
 * set a width of 200 converted through sp2px and a 0.5 dim and to inflate the menu layout, and the
 * chosen Orientation picks the show and hide animation style. Callers pick a create factory,
 * attach a listener, then let BasePopup build the views. initViews wires the clicks only if a
 * listener is already present at that point.
 */
package com.ixrizo.FiveTo.widget.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Dialog.popup.BasePopup;

public class PopupClassRing extends BasePopup<PopupClassRing> {
    /**
     * Kept alongside BasePopup's own copy because initAttributes needs it to convert sizes and
     * inflate the layout.
     */
    private Context context;
    private int orientation = 0;//0表示向左 1向上 2向右 3向下，初始化默认向左

    public static PopupClassRing create(Context context, Orientation orientation) {
        return new PopupClassRing(context, orientation);
    }

    public static PopupClassRing create(Context context) {
        return new PopupClassRing(context);
    }

    public static PopupClassRing create() {
        // The context is given through setContext before apply.
        return new PopupClassRing();
    }

    public PopupClassRing(Context context) {
        this.context = context;
        setContext(context);
    }

    public PopupClassRing(Context context,Orientation orientation) {
        this.context = context;
        this.orientation = orientation.getOrt();
        setContext(context);
    }

    public PopupClassRing() {
    }

    /**
     * Overridden so that instances made through the no-argument constructor also get the local
     * context that initAttributes relies on.
     */
    @Override
    public PopupClassRing setContext(Context context) {
        this.context = context;
        return super.setContext(context);
    }

    /**
     * Codes match the values stored in orientation, where 0 is the default LEFT.
     */
    public enum Orientation {
        LEFT(0),
        TOP(1),
        RIGHT(2),
        BOTTOM(3);

        int ort;

        Orientation(int ort) {
            this.ort = ort;
        }

        public int getOrt() {
            return ort;
        }
    }

    private LinearLayout ll_compile, ll_delete;

    @Override
    protected void initAttributes() {
        setBackgroundDimEnable(true);
        setWidth(DensityUtil.sp2px(context,200));
        setDimValue(0.5f);
        setContentView(context, R.layout.popup_classring);

        // orientation can only hold a code taken from Orientation or the default 0, so exactly one
        // branch always applies.
        if (orientation == Orientation.LEFT.getOrt()){
            setAnimationStyle(R.style.LeftTopPopAnim);
        } else if (orientation == Orientation.TOP.getOrt()){
            setAnimationStyle(R.style.TopPopAnim);
        } else if (orientation == Orientation.RIGHT.getOrt()){
            setAnimationStyle(R.style.RightPopAnim);
        } else if (orientation == Orientation.BOTTOM.getOrt()){
            setAnimationStyle(R.style.BottomPopAnim);
        }

        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, PopupClassRing popup) {
        ll_compile = findViewById(R.id.ll_compile);
        ll_delete = findViewById(R.id.ll_delete);

        // Without a listener at this point the two rows get no click handlers, and calling
        // setOnViewListener afterwards only stores the listener.
        if (mOnViewListener != null) {
            ll_compile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnViewListener.compile();
                    // The callback runs before dismiss, so it is invoked while the popup is still
                    // open.
                    dismiss();
                }
            });
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnViewListener.delete();
                    dismiss();
                }
            });
        }

    }

    private OnViewListener mOnViewListener;

    public PopupClassRing setOnViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
        return this;
    }

    public interface OnViewListener {
        void compile();
        void delete();
    }
}
