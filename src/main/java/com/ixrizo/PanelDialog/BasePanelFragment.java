package com.ixrizo.PanelDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One panel of a PanelDialog. The panel's layout is inflated, then initViews, initWidget and
 * initListener run once, and show runs each time the panel comes to the front (hide when
 * another panel covers it). actionNextPanel opens a panel over this one; closePanel goes back to
 * the one below, or closes the dialog when this is the first.
 */
public abstract class BasePanelFragment extends Fragment {
    /** Which panel to open, with what arguments and height. */
    public static class Builder {
        String className;
        Bundle arguments;
        Integer fixedHeight;

        public Builder setPanelClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder setPanelArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        /** The panel's height in pixels; without it the dialog decides. */
        public Builder setFixedHeight(Integer height) {
            this.fixedHeight = height;
            return this;
        }
    }

    protected abstract int getContentLayoutResId();

    protected abstract void initViews();

    protected abstract void initWidget();

    protected abstract void initListener();

    protected abstract void show();

    protected abstract void hide();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initWidget();
        initListener();
        show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hide();
        } else {
            show();
        }
    }

    protected void actionNextPanel(Builder builder) {
        ((PanelDialog) requireActivity()).openPanel(builder, true);
    }

    protected void closePanel() {
        ((PanelDialog) requireActivity()).closePanel();
    }
}
