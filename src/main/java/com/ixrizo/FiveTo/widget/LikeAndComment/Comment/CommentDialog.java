/*
 * Shows a centered popup for one comment that can copy the comment text to the system clipboard
 * and, if a callback is given, delete the comment through it. onCreate sets the layout, sizes the
 * window, then wires the two text options. The delete option's visibility is decided in onCreate,
 * which runs on the first show. So the listener must be passed to the constructor or set with
 * setCommentListener before the dialog is first shown.
 */
package com.ixrizo.FiveTo.widget.LikeAndComment.Comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;

public class CommentDialog extends Dialog {
    private Context mContext;
    /**
     * The comment whose content is copied. When it is null, copying does nothing and the delete
     * option is hidden.
     */
    private CommentItem mCommentItem;
    private CommentListener commentListener;

    public CommentDialog(Context context, CommentItem commentItem) {
        super(context, R.style.comment_dialog);
        mContext = context;
        mCommentItem = commentItem;
    }

    public CommentDialog(Context context, CommentItem commentItem, CommentListener commentListener) {
        super(context, R.style.comment_dialog);
        mContext = context;
        mCommentItem = commentItem;
        this.commentListener = commentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_list);
        initWindowParams();
        initView();
    }

    /**
     * 设置window属性
     */
    private void initWindowParams() {
        Window window = getWindow();
        // 获取屏幕的高宽
        Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is three quarters of the default display width, truncated: a 1080 px wide display
        // gives 810. Height keeps whatever the window attributes already hold.
        lp.width = (int) (d.getWidth() * 0.75);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    private void initView() {
        TextView copyTv = findViewById(R.id.copyTv);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentItem != null) {
                    ClipboardManager clipboard =
                            (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText(null, mCommentItem.getContent());
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
                        // 从剪贴板获取文本数据
                        if (clipboard.hasPrimaryClip()) {
                            ClipData clipData1 = clipboard.getPrimaryClip();
                            ClipData.Item itemAt = clipData1.getItemAt(0);
                            CharSequence paste = itemAt.getText();
                            // The dialog closes only when the clipboard reports a primary clip
                            // after the copy; otherwise it stays open.
                            dismiss();
                        }
                    }
                }
            }
        });
        TextView deleteTv = findViewById(R.id.deleteTv);
        // Delete appears only when there is both an item and a listener. Otherwise it is removed
        // from the layout (GONE, not INVISIBLE) and the copy option gets a different pressed-state
        // background.
        if (mCommentItem != null && commentListener != null) {
            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it runs while the dialog is still
                    // showing.
                    commentListener.delete();
                    dismiss();
                }
            });
        } else {
            deleteTv.setVisibility(View.GONE);
            copyTv.setBackground(mContext.getResources().getDrawable(R.drawable.pressed_radius5_f_ffffff_t_eeeeee));
        }
    }

    /**
     * Returns this for chaining. It affects the delete option only if called before onCreate runs
     * on the first show.
     */
    public CommentDialog setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Invoked when the delete option is tapped; the dialog dismisses itself right after.
     */
    public interface CommentListener {
        public void delete();
    }
}
