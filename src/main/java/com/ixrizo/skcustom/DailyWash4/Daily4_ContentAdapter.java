/*
 * Drives a grid that scrolls both ways: each vertical row shows a name plus a nested horizontal
 * list filled by Daily4_ScrollAdapter, and a header list given to the constructor scrolls in step
 * with every row. Each horizontal list goes through initRecyclerView, which adds it to a shared
 * set; a scroll in any member is copied to all the others, and the first position and edge are
 * kept in firstPos and firstOffset so rows bound later open at the same spot. Cell clicks are
 * forwarded with the row position added, and the accessors read data back by those two positions.
 */
package com.ixrizo.skcustom.DailyWash4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Daily.Wash.ContentData;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.skcustom.R;

import java.util.HashSet;
import java.util.List;

public class Daily4_ContentAdapter extends RecyclerView.Adapter<Daily4_ContentAdapter.ItemViewHolder> {

    private Context context;
    private List<ContentData> contentData;
    /**
     * Every horizontal list kept in sync, including the header; a HashSet so a recycled row's list
     * is counted once.
     */
    private HashSet<RecyclerView> observerList = new HashSet<>();
    private OnItemListener onItemClickListener;
    private OnItemLongListener onItemLongListener;

    private int firstPos = -1;  //保存第一个childitempostion
    private int firstOffset = -1; //保存第一个child的偏移量
    /**
     * Column count handed to every row's Daily4_ScrollAdapter, so all rows have the same number of
     * cells.
     */
    private int max;

    /**
     * The header is registered first; firstPos is still -1 here, so no saved scroll is applied to
     * it.
     */
    public Daily4_ContentAdapter(Context context, RecyclerView headRv) {
        this.context = context;
        initRecyclerView(headRv);
    }

    /**
     * Must be called before rows appear; until then getItemCount reports 0.
     */
    public void setDatas(List<ContentData> contentData, int max) {
        this.contentData = contentData;
        this.max = max;
        this.notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dailywash3_content, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        ContentData data = contentData.get(position);
        holder.tvLeftTitle.setText(data.getStudentInfo().getRealName());
        // Usable 0 gets black text and any other value white2, the same split that isEarly
        // reports.
        if (data.getUsable() == 0) {
            holder.tvLeftTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        } else {
            holder.tvLeftTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white2));
        }

        // A fresh layout manager and adapter are made on every bind, because the holder's nested
        // list may have been recycled from another row.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvItemRight.setLayoutManager(manager);
        holder.rvItemRight.setHasFixedSize(true);
        // The bound position is captured in these callbacks, so the parent listener gets the row
        // index as it was when the row was bound.
        Daily4_ScrollAdapter scrollAdapter = new Daily4_ScrollAdapter(context)
                .setOnItemClickListener(new Daily4_ScrollAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean Isadd, int indexchild) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(Isadd, position, indexchild);
                    }
                }).setOnItemLongClickListener(new Daily4_ScrollAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(int indexchild) {
                        if (onItemLongListener != null)
                            onItemLongListener.onItemClick(position, indexchild);
                    }
                });
        scrollAdapter.setData(contentData.get(position).getLavatoryList(), max);
        holder.rvItemRight.setAdapter(scrollAdapter);
        // Called after the adapter is set so the saved scroll position is applied to this row's
        // layout manager.
        initRecyclerView(holder.rvItemRight);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before setDatas.
        return contentData == null ? 0 : contentData.size();
    }

    /**
     * Expects rv to already have a LinearLayoutManager; the scroll listener below casts to it
     * without a check.
     */
    public void initRecyclerView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        //给当前的rv设置滚动位置，为了防止在刷新数据之后rv回到初始位置
        LinearLayoutManager mManager = (LinearLayoutManager) rv.getLayoutManager();
        // The restore runs only after a list has scrolled and the saved offset is positive. One
        // whose edge sits exactly at 0 leaves new rows at their start.
        if (mManager != null && firstPos >= 0 && firstOffset > 0) {
            // The next item after the saved first visible one is placed at the saved right edge,
            // which recreates the scrolled position shown in the other lists.
            mManager.scrollToPositionWithOffset(firstPos + 1, firstOffset);
        }
        //将当前RecyclerView添加到受监听的view集合中
        boolean isNew = observerList.add(rv);
        // The touch listener is replaced on every call, so rebinding a recycled list does not
        // stack up listeners.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger going down halts any fling in every synced list, so a list still
                // coasting does not fight the one being dragged.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for (RecyclerView view : observerList) {
                            view.stopScroll();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the RecyclerView's own touch handling.
                return false;
            }
        });

        // A list that is already in the set already has its scroll listener, so adding another
        // would copy each scroll twice.
        if (!isNew) {
            return;
        }
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见item的位置
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();

                //获取第一个可见的item
                View firstVisibleItem = lm.getChildAt(0);
                if (firstVisibleItem != null) {
                    // The right edge of the first visible child becomes the offset for the next
                    // position; for example, first visible item 2 ending at 40px puts item 3 at
                    // 40px in every other list.
                    int right = lm.getDecoratedRight(firstVisibleItem);//获取第一个可见item的右边界
                    //得到一个最新的偏移量
                    for (RecyclerView view : observerList) {
                        // The list that is scrolling is skipped, so it is not asked to scroll to
                        // where it already is.
                        if (recyclerView == view) {
                            //如果等于自己，则跳过
                            continue;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                        if (layoutManager != null) {
                            // The shared values are written only when another list has a layout
                            // manager, so a lone list leaves them at -1.
                            firstPos = firstVisibleItemPosition;
                            firstOffset = right;
                            layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset);  //修改其他rv的滚动位置
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Reports a click from a row cell: IsAdd is true for the trailing add cell, along with the row
     * and cell indexes.
     */
    public interface OnItemListener {
        void onItemClick(boolean IsAdd, int Parentposition, int childposition);
    }

    public Daily4_ContentAdapter setOnItemClickListener(OnItemListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemLongListener {
        void onItemClick(int Parentposition, int childposition);
    }

    public Daily4_ContentAdapter setOnItemLongListener(OnItemLongListener listener) {
        onItemLongListener = listener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLeftTitle;
        private RecyclerView rvItemRight;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeftTitle = itemView.findViewById(R.id.tv_left_title);
            rvItemRight = itemView.findViewById(R.id.rv_item_right);
        }
    }

    /**
     * True for every usable value except 1, including 0.
     */
    public boolean isEarly(int parentposition) {
        return (contentData.get(parentposition).getUsable() == 1) ? false : true;
    }

    public StudentInfo getChildInfo(int parentposition) {
        return contentData.get(parentposition).getStudentInfo();
    }

    /**
     * These getters index the row list and then that row's LavatoryList, so both positions must be
     * within range or List.get throws.
     */
    public int getWashType(int parentposition, int childposition) {
        return contentData.get(parentposition).getLavatoryList().get(childposition).getLavatoryType();
    }

    public String getWashTime(int parentposition, int childposition) {
        return contentData.get(parentposition).getLavatoryList().get(childposition).getLavatoryTime();
    }

    /**
     * Turns the stored id into its string form.
     */
    public String getWashLavatoryID(int parentposition, int childposition) {
        return contentData.get(parentposition).getLavatoryList().get(childposition).getLavatoryID().toString();

    }


}
