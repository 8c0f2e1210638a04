/*
 * Lays out a vertical list of rows, each with a name on the left and a horizontal inner list of
 * batch-time cells supplied by Daily3_ScrollAdapter. The header list passed to the constructor and
 * every inner list go into one shared set, so a drag on any of them moves all the others to the
 * same place. The last synced position and offset are kept so that rows bound later open at that
 * same scroll place. A cell tap reaches the listener as a row index plus a cell index.
 */
package com.ixrizo.skcustom.DailyWash3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.DailyWash3.Bean.ContentData;
import com.ixrizo.skcustom.R;

import java.util.HashSet;
import java.util.List;

public class Daily3_ContentAdapter extends RecyclerView.Adapter<Daily3_ContentAdapter.ItemViewHolder> {

    private Context context;
    private List<ContentData> contentData;

    /**
     * The header list is registered first, so it takes part in the shared scrolling from the
     * start.
     */
    public Daily3_ContentAdapter(Context context, RecyclerView headRecycler){
        this.context=context;
        initRecyclerView(headRecycler);
    }

    /**
     * Until this is called the adapter shows no rows, because getItemCount treats a null list as
     * empty.
     */
    public void setDatas(List<ContentData> contentData){
        this.contentData=contentData;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.dailywash3_content,viewGroup,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int position) {
        itemViewHolder.tvLeftTitle.setText(contentData.get(position).getRealName());
        // Each bind builds a new layout manager and cell adapter, so the recycled inner list
        // always shows this row's cells.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemViewHolder.rvItemRight.setLayoutManager(layoutManager);
        itemViewHolder.rvItemRight.setHasFixedSize(true);
        Daily3_ScrollAdapter adapter=new Daily3_ScrollAdapter(context).setOnItemClickListener(new Daily3_ScrollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {

                if(onItemClickListener!=null){
                    // The row index comes from the captured bind position, and the cell index
                    // comes from the inner adapter.
                    onItemClickListener.onItemClick(position,itemPosition);
                }
            }
        });
        adapter.setData(contentData.get(position).getBatchTimeList());
        itemViewHolder.rvItemRight.setAdapter(adapter);
        // This runs after setLayoutManager so the saved scroll place can be restored; earlier, the
        // layout manager would be null and the restore would be skipped. A recycled holder passes
        // the same inner list again, and the HashSet keeps it only once.
        initRecyclerView(itemViewHolder.rvItemRight);

    }

    @Override
    public int getItemCount() {
        return contentData ==null? 0:contentData.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView tvLeftTitle;
        private RecyclerView rvItemRight;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLeftTitle=itemView.findViewById(R.id.tv_left_title);
            rvItemRight=itemView.findViewById(R.id.rv_item_right);
        }
    }


    /**
     * Holds every list that joins the shared scrolling: the header list and each inner row list.
     */
    private HashSet<RecyclerView> observerList = new HashSet<>();


    /**
     * A value of -1 means no drag has been synced yet.
     */
    private int firstPos=-1,firstOffset=-1;

    // Registers the list so that all registered lists scroll horizontally in sync
    public void initRecyclerView(final RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();



        if(null!=layoutManager){
            // Restores only once a horizontal scroll has been recorded.
            if (firstPos >= 0) {
                if(firstOffset>=0){
                    // Puts the item after the recorded first item at the recorded right edge, so
                    // it continues exactly where that first item ended.
                    layoutManager.scrollToPositionWithOffset(firstPos+1, firstOffset);
                }
            }
        }
        observerList.add(recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP :
                    case MotionEvent.ACTION_POINTER_UP :

                        break;
                    case MotionEvent.ACTION_DOWN :
                    case MotionEvent.ACTION_POINTER_DOWN :
                        for(RecyclerView r : observerList){
                            // Stops any fling still running in the other lists, so they do not
                            // drift apart once a new touch begins.
                            r.stopScroll();

                        }

                        break;
                    case MotionEvent.ACTION_MOVE :
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstPosition = manager.findFirstVisibleItemPosition();
                        View view = manager.getChildAt(0);
                        if (view != null) {
                            // Example: first visible item 3 with its right edge at 40 px; every
                            // other list then puts item 4 at 40 px, which lines its item 3 up the
                            // same way.
                            int right = manager.getDecoratedRight(view);
                            for (RecyclerView r : observerList) {
                                if (recyclerView != r) {
                                    LinearLayoutManager llm = (LinearLayoutManager) r.getLayoutManager();
                                    if (llm != null) {
                                        // Saved only when another list is moved, so the value
                                        // restored later matches what those lists show.
                                        firstPos=firstPosition;
                                        firstOffset=right;
                                        llm.scrollToPositionWithOffset(firstPos+1, right);
                                    }
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView, which still scrolls
                // itself.
                return false;
            }
        });

    }

    private OnItemListener onItemClickListener;

    public interface OnItemListener{
        void onItemClick(int cPosition,int itemPosition);
    }

    public Daily3_ContentAdapter setOnItemClickListener(OnItemListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
        return this;
    }
}
