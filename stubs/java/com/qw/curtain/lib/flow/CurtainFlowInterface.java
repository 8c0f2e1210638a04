// Stand-in for Curtain's CurtainFlowInterface (not served here).
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {
    View findViewInCurrentCurtain(int id);

    void push();

    void pop();

    void finish();
}
