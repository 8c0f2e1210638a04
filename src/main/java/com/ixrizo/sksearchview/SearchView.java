/*
 * Builds a horizontal row in code from a back label, an edit text that takes the remaining width,
 * and a search label, and routes their events to two callbacks set from outside. A click on the
 * search label and the keyboard's search action both go through search, which passes the current
 * text, possibly empty, to the ICallBack. Either callback may be left unset, and its events are
 * then dropped.
 */
package com.ixrizo.sksearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A back button, a search field and a search button. The search button, or the keyboard's search
 * key, hands the typed text to the search callback.
 */
public class SearchView extends LinearLayout {
    private final EditText input;
    private ICallBack searchCallBack;
    private bCallBack backCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(24, 16, 24, 16);
        input = new EditText(context);
        input.setHint("搜索");
        input.setSingleLine(true);
        // This asks the keyboard for a search action key, which the editor listener below answers.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        TextView search = new TextView(context);
        search.setText("搜索");
        search.setPadding(24, 16, 24, 16);
        addView(back);
        // Width 0 with weight 1 lets the field take whatever width the two labels leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(search);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCallBack != null) {
                    backCallBack.BackAciton();
                }
            }
        });
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true marks the search action as handled, so the keyboard's default
                    // handling does not also run; any other action returns false and keeps its
                    // default.
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        if (searchCallBack != null) {
            searchCallBack.SearchAciton(input.getText().toString());
        }
    }

    public void setOnClickSearch(ICallBack callBack) {
        this.searchCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        this.backCallBack = callBack;
    }
}
