/*
 * Item view provider for plain strings: it fills the layout's text view with the data and restyles
 * it when selection changes.
 */
package com.ixrizo.Custom.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.Custom.IViewProvider;
import com.ixrizo.james.R;

public class DefaultItemViewProvider implements IViewProvider<String> {
        @Override
        public int resLayout() {
            return R.layout.scroll_picker_default_item_layout;
        }

        @Override
        public void onBindView(View itemView, String data) {
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            tvContent.setText(data);
            // The tag keeps the bound string on the view, so code holding only the view can read
            // its value.
            itemView.setTag(data);
            tvContent.setTextSize(18);
        }

        @Override
        public void updateView(View itemView, boolean selected) {
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            // Selected items get 18sp text in the subject color and others 14sp in black; binding
            // alone sets 18sp.
            tvContent.setTextSize(selected ? 18 : 14);
            tvContent.setTextColor(selected ? itemView.getContext().getResources().getColor(R.color.subjectColor) : Color.parseColor("#000000"));
        }
}
