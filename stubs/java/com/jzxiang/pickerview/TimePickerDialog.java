// Stand-in for jzxiang's TimePickerDialog (not served here): a year and month picker dialog that
// reports the first millisecond of the chosen month.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private String title;
    private OnDateSetListener callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(requireContext());
        final NumberPicker year = new NumberPicker(requireContext());
        year.setMinValue(now.get(Calendar.YEAR) - 50);
        year.setMaxValue(now.get(Calendar.YEAR) + 50);
        year.setValue(now.get(Calendar.YEAR));
        final NumberPicker month = new NumberPicker(requireContext());
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        wheels.addView(year);
        wheels.addView(month);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), month.getValue() - 1, 1);
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, chosen.getTimeInMillis());
                        }
                    }
                })
                .create();
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /**
         * The platform dialog keeps its own colours.
         */
        public Builder setToolBarTextColor(int color) {
            return this;
        }

        /**
         * Only year and month are offered.
         */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * The colour is ignored in this stub; jzxiang's builder uses it as the dialog's theme
         * colour.
         */
        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
