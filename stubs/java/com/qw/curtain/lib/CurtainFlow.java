// Stand-in for Curtain's CurtainFlow (not served here): shows guide curtains one after another in
// the order of their ids; push goes to the next (finishing after the last), pop to the one before.
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CurtainFlow implements CurtainFlowInterface {
    private final List<Integer> ids;
    private final List<Curtain> curtains;
    private int current = -1;
    private CallBack callBack;

    private CurtainFlow(TreeMap<Integer, Curtain> steps) {
        ids = new ArrayList<>(steps.keySet());
        curtains = new ArrayList<>(steps.values());
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        moveTo(0);
    }

    private void moveTo(int index) {
        if (current >= 0) {
            curtains.get(current).hide();
        }
        if (index >= curtains.size()) {
            current = -1;
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        current = index;
        curtains.get(index).show();
        if (callBack != null) {
            callBack.onProcess(ids.get(index), this);
        }
    }

    @Override
    public View findViewInCurrentCurtain(int id) {
        return current < 0 ? null : curtains.get(current).findView(id);
    }

    @Override
    public void push() {
        moveTo(current + 1);
    }

    @Override
    public void pop() {
        if (current > 0) {
            moveTo(current - 1);
        }
    }

    @Override
    public void finish() {
        moveTo(curtains.size());
    }

    public interface CallBack {
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);

        void onFinish();
    }

    public static class Builder {
        private final TreeMap<Integer, Curtain> steps = new TreeMap<>();

        public Builder with(int id, Curtain curtain) {
            steps.put(id, curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(steps);
        }
    }
}
