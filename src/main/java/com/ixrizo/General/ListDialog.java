/*
 * Shows a bubble popup anchored to another view that lists the given strings in a ListView through
 * ListDialogAdapter. The list is kept from the constructor and only bound to the adapter in
 * onCreate, and choosing any row closes the popup.
 */
package com.ixrizo.General;

import android.content.Context;
import android.widget.ListView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.BubbleAttachPopupView;

import java.util.List;

public class ListDialog extends BubbleAttachPopupView {
    private ListView mListView;
    private ListDialogAdapter listDialogAdapter;

    private List<String> date;
    private Context context;

    public ListDialog(Context context,List<String> data) {
        super(context);
        this.date = data;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_attach_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mListView = findViewById(R.id.mListView);
        // The adapter reports the checked position, but here every row click simply dismisses the
        // popup and the position is not passed on.
        listDialogAdapter = new ListDialogAdapter(context,date).setOnItemListener(new ListDialogAdapter.onItemClick() {
            @Override
            public void OnCallBack(int checkedPosition) {
                dismiss();
            }
        });
        mListView.setAdapter(listDialogAdapter);

    }
}
