/*
 * Panel built on the dialog_observe_case layout: initViews looks up its three text views, and
 * initWidget fills them from the CaseData parcelable in the arguments. The listener, show and hide
 * hooks do nothing here.
 */
package com.ixrizo.SkDialog.ObserveDialog;

import android.os.Bundle;
import android.widget.TextView;

import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.staticpage.Data.ObserveCase.CaseData;

/**
 * Panel that shows the case of an ability item (AbilityApi.abilityTip's CaseData, passed in the
 * arguments under "CaseData"): the item's name and its analysis.
 */
public class CasePopup extends BasePanelFragment {

    private TextView tv_panel_title;
    private TextView tv_english_name;
    private TextView tv_content;

    /**
     * Hands the caller's bundle to the builder as the panel's arguments, so the bundle should
     * carry the "CaseData" entry that initWidget reads.
     */
    public static Builder newBuilder(Bundle bundle) {
        return new Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(CasePopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_observe_case;
    }

    @Override
    protected void initViews() {
        // initWidget writes to these fields, so these lookups have to run before it, and getView()
        // must already hold the inflated layout.
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        tv_english_name = getView().findViewById(R.id.tv_english_name);
        tv_content = getView().findViewById(R.id.tv_content);
    }

    @Override
    protected void initWidget() {
        // With no arguments or no "CaseData" entry, data is null and the views keep the layout's
        // own text.
        CaseData data = getArguments() == null ? null : getArguments().getParcelable("CaseData");
        if (data != null) {
            tv_panel_title.setText(data.getClassFiveName());
            tv_english_name.setText(data.getClassFiveEnglishName());
            tv_content.setText(data.getContentAnalysis());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void show() {
    }

    @Override
    protected void hide() {
    }
}
