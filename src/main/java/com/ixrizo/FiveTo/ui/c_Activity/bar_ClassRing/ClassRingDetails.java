/*
 * Shows one class-circle post: its author, time, type badge, text, pictures, and three tabbed
 * pages for read status, comments and praises. post() schedules getDetail with the "post_id"
 * extra. Each successful reply stores detail, then setData refills the views and adapters, and
 * click() installs the comment and praise handlers. Those handlers send a comment or toggle the
 * praise through SecondApi, and after the success tip they call getDetail again, so every change
 * is shown through that same path. The pager's pages are built lazily by getPageView and cached in
 * mPageMap, and building them is what creates the three adapters that setData fills.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.ScrollByViewpager.ScrollByViewpager;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuListAdapter;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassRingDetailsComment;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassRingDetailsPraise;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassRingDisinformation;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.SkLikeview.GoodView;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.divider.HorizontalDividerItemDecoration;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRingDetails extends JBaseRefreshInclusive {
    private CircleImageView circleImageView;
    private TextView name;
    private TextView time;
    private RTextView rtv_Type;
    private TextView content;
    private QMUITabSegment mTabSegment;
    private MessagePicturesLayout messagePicturesLayout;
    private ImageWatcherHelper vImageWatcher;
    private ScrollByViewpager mContentViewPager;
    /**
     * Cache of inflated pages keyed by tab. A page the pager removes is re-added from here rather
     * than re-inflated, so each recycler and adapter is created once.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Never reassigned, so every setData call moves the pager back to the read-status page.
     */
    private ContentPage mDestPage = ContentPage.Item1;
    /**
     * Used both as the initial page count and as the pager's offscreen limit, so all three pages
     * stay attached once built.
     */
    private final int TAB_COUNT = 3;
    private LinearLayout comment,praise;
    private ImageView iv_praise;
    private XRecyclerView commentRecycler;
    private XRecyclerView praiseRecycler;
    private XRecyclerView readStatusRecycler;
    private ClassRingDetailsPraise classRingDetailsPraise;
    private ClassRingDetailsComment classRingDetailsComment;
    private ClassRingDisinformation classRingDisinformation;
    /**
     * Last detail returned by getDetail. The praise handler reads getHasPraise from it to choose
     * between adding and removing a praise.
     */
    private ClassRingDetilsD detail;

    public enum ContentPage {
        Item1(0), Item2(1), Item3(2);
        private final int position;
        ContentPage (int i) {
            position = i ;
        }
        /**
         * Maps a pager position to its tab. Position 0 and any unlisted value fall to Item1, so
         * getPage(5) returns Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0 :
                default: return Item1;
                case 1: return Item2;
                case 2: return Item3;
            }
        }
        public int getPosition () {
            return position ;
        }
    }
    /**
     * Page count reported to the pager. It starts equal to TAB_COUNT and nothing here changes it.
     */
    private int mCurrentItemCount = TAB_COUNT;
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mCurrentItemCount;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // Views come from getPageView's cache. The tag lets getItemPosition find which tab a
            // view belongs to.
            ContentPage page = ContentPage.getPage(i);
            View view = getPageView(page);
            view.setTag(page);
            container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public int getItemPosition(Object object) {
            Object tag = ((View) object).getTag();
            if (tag instanceof ContentPage) {
                // A page stays in place unless its tab position is at or beyond the current count.
                // With a count of 3, position 2 gives POSITION_UNCHANGED. An untagged object is
                // always dropped.
                return ((ContentPage) tag).getPosition() >= mCurrentItemCount ? POSITION_NONE : POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    protected TitleListener initHeader() {
        // The right-hand button opens the edit screen and passes on this screen's post_type and
        // post_id extras unchanged, each defaulting to 0 when absent.
        return new TitleListener(getJBaseActivity(),"班级圈详情","编辑") {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(MainApplication.getContext(), ClassRingCompile.class);
                intent.putExtra("post_type",getIntent().getIntExtra("post_type",0));
                intent.putExtra("post_id",getIntent().getIntExtra("post_id",0));
                startActivity(intent);
            }
        };
    }
    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }
    @Override
    public void initView() {
        circleImageView = findViewById(R.id.iv_head);
        name = findViewById(R.id.tv_name);
        time = findViewById(R.id.tv_time);
        rtv_Type = findViewById(R.id.rtv_Type);
        content = findViewById(R.id.tv_Content);
        messagePicturesLayout = findViewById(R.id.photo_view);
        mTabSegment = findViewById(R.id.tabSegment);
        mContentViewPager = findViewById(R.id.contentViewPager);
        comment = findViewById(R.id.classRing_comment);
        praise = findViewById(R.id.classRing_praise);
        iv_praise = findViewById(R.id.iv_praise);
    }
    @Override
    protected void initWidget() {
        // Builds the full-screen picture viewer, which loads images through GlideSimpleLoader and
        // is opened by the thumbnail callback set in listener().
        vImageWatcher = ImageWatcherHelper.with(getJBaseActivity(), new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {
                    }
                });
    }

    /**
     * All three tabs inflate the same layout and differ only in how its recyclerView is set up.
     * The first request for a tab builds it, and later requests return the cached view.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            if (page == ContentPage.Item1) {
                view = (LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false));
                initInformationView(view);
            }else if (page == ContentPage.Item2) {
                view = (LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false));
                initComment(view);
            }else if (page == ContentPage.Item3) {
                view = (LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false));
                initPraise(view);
            }
            mPageMap.put(page, view);
        }
        return view;
    }

    private void initComment(View viewComment) {
        // Pull-to-refresh and load-more are both off, because this list is filled only from the
        // detail reply.
        commentRecycler = viewComment.findViewById(R.id.recyclerView);
        commentRecycler.setLoadingMoreEnabled(false);
        commentRecycler.setPullRefreshEnabled(false);
        // The override makes each row full width and only as tall as its content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        commentRecycler.setLayoutManager(linearLayoutManager);
        classRingDetailsComment = new ClassRingDetailsComment(this);
        commentRecycler.setAdapter(classRingDetailsComment);
    }

    private void initPraise(View viewPraise) {
        praiseRecycler = viewPraise.findViewById(R.id.recyclerView);
        praiseRecycler.setLoadingMoreEnabled(false);
        praiseRecycler.setPullRefreshEnabled(false);
        classRingDetailsPraise = new ClassRingDetailsPraise(this);
        praiseRecycler.setAdapter(classRingDetailsPraise);
        // Praises are laid out four to a row.
        StateGridLayoutManager gridLayoutManager = new StateGridLayoutManager(this, 4);
        praiseRecycler.setLayoutManager(gridLayoutManager);
    }

    private void initInformationView(View viewInformation) {
        readStatusRecycler = viewInformation.findViewById(R.id.recyclerView);
        readStatusRecycler.setLoadingMoreEnabled(false);
        readStatusRecycler.setPullRefreshEnabled(false);
        // Read-status entries are laid out five to a row, with horizontal dividers added below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        readStatusRecycler.setLayoutManager(gridLayoutManager);
        classRingDisinformation = new ClassRingDisinformation(this);
        readStatusRecycler.setAdapter(classRingDisinformation);
        readStatusRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }
    @Override
    protected int getBottomLayoutResId() {
        return R.layout.class_ring_details_bottom;
    }
    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_class_ring_details;
    }
    @Override
    protected void listener() {
        // Tapping a thumbnail hands the tapped view, every thumbnail view and the full URI list to
        // the viewer, so it opens on that picture within the whole set.
        messagePicturesLayout.setCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
                vImageWatcher.show(i, imageGroupList, urlList);
            }
        });
    }
    private void click() {
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The dialog's title text is passed in directly. Its callback receives the typed
                // text.
                CommentDialog commentDialog = new CommentDialog(ClassRingDetails.this, "评论");
                commentDialog.setListener(new CommentDialog.Listener() {
                    @Override
                    public void commentContent(final String content) {
                        // A null result sends nothing; the dialog hands on no empty text.
                        if (content != null) {
                            final RequestParams params = new RequestParams();
                            // The request is built and sent inside the loading dialog's callback,
                            // so it starts only after that dialog is shown.
                            ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                                @Override
                                public void method() {
                                    // The post id is sent as a decimal string. When the extra is
                                    // missing, the string is "0".
                                    params.put("classCircleID",getIntent().getIntExtra("post_id",0)+"");
                                    if (content != null) {
                                        params.put("comment",content);
                                    }
                                    SecondApi.addComments(params, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(Object responseObj) {
                                            DismissDialog();
                                            ShowDialog("评论成功",JBaseTipActivity.ShowType.SUCCESS,JBaseTipActivity.ShowTime.ONE,new ShowDialogCallBack() {
                                                @Override
                                                public void method() {
                                                    // Once the success tip finishes, the reload brings
                                                    // the new comment and count.
                                                    commentDialog.dismiss();
                                                    getDetail(getIntent().getIntExtra("post_id",0));
                                                }
                                            });
                                        }
                                        @Override
                                        public void onFailure(OkHttpException failure) {
                                            // On failure both the input dialog and the loading tip
                                            // are closed, and then the base class handles the
                                            // error.
                                            commentDialog.dismiss();
                                            DismissDialog();
                                            ClassRingDetails.super.onFailure(failure);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }).show();
            }
        });
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches send the same single parameter, the post id, to either addPraise
                // or delPraise.
                final RequestParams params = new RequestParams();
                params.put("classCircleID",getIntent().getIntExtra("post_id",0)+"");
                // The like animation plays on the tapped button at once, before the request
                // answers. The icon in iv_praise changes only when the later reload runs setData.
                GoodView goodView = new GoodView(view.getContext());
                // A hasPraise of 0 means not yet praised, so this sends addPraise. Any other value
                // sends delPraise, whose animation uses the unpraised image.
                if (detail.getHasPraise()==0){
                    ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                    SecondApi.addPraise(params, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            DismissDialog();
                            ShowDialog("点赞成功",JBaseTipActivity.ShowType.SUCCESS,JBaseTipActivity.ShowTime.ONE,new ShowDialogCallBack() {
                                @Override
                                public void method() {
                                    // Reloading brings the new praise count and list as well as
                                    // the new icon state.
                                    getDetail(getIntent().getIntExtra("post_id",0));
                                }
                            });
                        }
                        @Override
                        public void onFailure(OkHttpException failure) {
                            DismissDialog();
                            ClassRingDetails.super.onFailure(failure);
                        }
                    });
                }else {
                    goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
                    ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                    SecondApi.delPraise(params, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            DismissDialog();
                            ShowDialog("取消点赞成功",JBaseTipActivity.ShowType.SUCCESS,JBaseTipActivity.ShowTime.ONE,new ShowDialogCallBack() {
                                @Override
                                public void method() {
                                    getDetail(getIntent().getIntExtra("post_id",0));
                                }
                            });
                        }

                        @Override
                        public void onFailure(OkHttpException failure) {
                            DismissDialog();
                            ClassRingDetails.super.onFailure(failure);
                        }
                    });
                }
                goodView.show(view);

            }
        });
    }
    @Override
    protected void post() {
        // Sets a provisional title from post_type: 2 gives the notice title, 1 gives the moment
        // title, and anything else, including a missing extra, gives the default. setData replaces
        // it with the post's own title when one comes back.
        Integer type = getIntent().getIntExtra("post_type",0);
        if (type==2){
            titleBar.setTitle("通知");
        }else if (type == 1){
            titleBar.setTitle("动态");
        }else {
            titleBar.setTitle("班级圈详情");
        }
        // A missing post_id is requested as 0. Posted to the pager, which runs it after its first
        // layout: the reply sets the pager's adapter, which then builds the pages it fills at once.
        mContentViewPager.post(() -> getDetail(getIntent().getIntExtra("post_id",0)));

    }
    /**
     * Rebuilds the whole screen from detail on every reply. It does nothing when detail is null.
     */
    private void setData(){
        if (detail!=null){
            if (detail.getTeacherInfo() != null && detail.getTeacherInfo().getUserID().equals(MainApplication.getLoginInfo().getUserID().toString())){
            }
            if (detail.getTitle() != null) {
                titleBar.setTitle(detail.getTitle());
            }
            if (detail.getTeacherInfo() != null) {
                TeacherInfo teacherInfo = detail.getTeacherInfo();
                // The author's avatar URL is used when it is non-empty. Otherwise
                // Resources.getHeaderImg supplies a default image chosen by sex, and a null sex is
                // passed through as null.
                if (teacherInfo.getHeadImgUrl() != null && !TextUtils.isEmpty(teacherInfo.getHeadImgUrl())) {
                    Glide.with(getJBaseContent()).load(teacherInfo.getHeadImgUrl()).into(circleImageView);
                } else {
                    if (teacherInfo.getSex() !=null){
                        Glide.with(getJBaseContent()).load(Resources.getHeaderImg(getJBaseContent(), teacherInfo.getSex())).into(circleImageView);
                    }else {
                        Glide.with(getJBaseContent()).load(Resources.getHeaderImg(getJBaseContent(), null)).into(circleImageView);
                    }
                }
                if (teacherInfo.getRealName() != null) {
                    name.setText(teacherInfo.getRealName());
                } else {
                    name.setText("");
                }
            } else {
                Glide.with(getJBaseContent()).load(Resources.getHeaderImg(getJBaseContent(), null)).into(circleImageView);
                name.setText("");
            }
            if (detail.getAddTime() != null) {
                // The raw add time is formatted by Time.getTimeFormatText before it is shown.
                time.setText(Time.getTimeFormatText(detail.getAddTime()));
            } else {
                time.setText("");
            }
            // Only type 1 gets the moment label and colours. Any other non-null type is shown as a
            // notice, and a null type hides the badge.
            if (detail.getClassCircleType() != null) {
                rtv_Type.setVisibility(View.VISIBLE);
                if (detail.getClassCircleType() == 1) {
                    rtv_Type.setText("动态");
                    rtv_Type.getHelper().setTextColorNormal(Color.parseColor("#656597"));
                    rtv_Type.getHelper().setBorderColorNormal(Color.parseColor("#656597"));
                } else {
                    rtv_Type.setText("通知");
                    rtv_Type.getHelper().setTextColorNormal(Color.parseColor("#ec716a"));
                    rtv_Type.getHelper().setBorderColorNormal(Color.parseColor("#ec716a"));
                }
            } else {
                rtv_Type.setVisibility(View.GONE);
            }
            if (detail.getContent() != null) {
                content.setText(detail.getContent());
            } else {
                content.setText("");
            }
            // Each attachment path becomes a Uri, and the same list serves as both thumbnails and
            // full pictures. The picture layout is only set when there is at least one attachment.
            if (detail.getAttachList() != null && detail.getAttachList().size() != 0) {
                List<Uri> uriList = new ArrayList<>();
                for (int i = 0; i < detail.getAttachList().size(); i++) {
                    Uri uri = Uri.parse(detail.getAttachList().get(i).getPathUrl());
                    uriList.add(uri);
                }
                messagePicturesLayout.set(uriList, uriList);
            }

            mContentViewPager.setOffscreenPageLimit(TAB_COUNT);
            mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
            // Clearing the tabs first stops each reload from adding a second set. The three tabs
            // are then rebuilt with fresh counts; for example, 3 comments gives the label "评论"
            // followed by a tab and "3".
            mTabSegment.reset();
            final QMUITabBuilder builder = mTabSegment.tabBuilder();
            final QMUITab tab0 = builder.setText("是否已读") .build(MainApplication.getContext());
            tab0.setSpaceWeight(0f, 1f);
            mTabSegment.addTab(tab0);
            QMUITab tab1 = builder.setText("评论"+"\t"+detail.getCommentNum()).build(MainApplication.getContext());
            mTabSegment.addTab(tab1);
            QMUITab tab2 = builder.setText("点赞" + "\t" + detail.getPraiseNum()).build(MainApplication.getContext());
            mTabSegment.addTab(tab2);
            int space = QMUIDisplayHelper.dp2px(MainApplication.getContext(), 16);
            mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(MainApplication.getContext(), 2), false, true));
            mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
            mTabSegment.setItemSpaceInScrollMode(space);
            // Passing false keeps these hand-built tabs instead of taking titles from the adapter,
            // which supplies none.
            mTabSegment.setupWithViewPager(mContentViewPager, false);
            mTabSegment.setPadding(space, 0, space, 0);
            mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                }
                @Override
                public void onTabUnselected(int index) {
                }
                @Override
                public void onTabReselected(int index) {
                }
                @Override
                public void onDoubleTap(int index) {
                }
            });
            mTabSegment.notifyDataChanged();
            // The pages, and with them the comment, praise and read-status adapters, are created
            // by this step. That is why it must come before the setListAll and setGroups calls
            // below.
            mContentViewPager.setAdapter(mPagerAdapter);
            // A null or empty list is passed on as null, so a post whose last comment is gone
            // shows an empty list rather than the old rows.
            if (detail.getCommentList() != null && detail.getCommentList().size()!=0){
                classRingDetailsComment.setListAll(detail.getCommentList());
            }else {
                classRingDetailsComment.setListAll(null);
            }
            if (detail.getPraiseList() !=null && detail.getPraiseList().size()!=0){
                classRingDetailsPraise.setListAll(detail.getPraiseList());
            }else {
                classRingDetailsPraise.setListAll(null);
            }
            // Read-status entries are split into a read group and an unread group, in that order.
            // Only isRead == 1 counts as read, so values 1, 0 and 2 put one entry in the read
            // group and two in the unread group. When the list is null or empty, the groups are
            // left as they were.
            if (detail.getReadStatusStuList() != null && detail.getReadStatusStuList().size()!=0){
                List<ReadStatusStuListAdapter> readStatusStuAdapters = new ArrayList<>();
                ReadStatusStuListAdapter AdapterY = new ReadStatusStuListAdapter("已读");
                ReadStatusStuListAdapter AdapterN = new ReadStatusStuListAdapter("未读");
                List<ReadStatusStuList> readStatusStuListY = new ArrayList<>();
                List<ReadStatusStuList> readStatusStuListN = new ArrayList<>();
                if (detail.getReadStatusStuList() != null) {
                    for (int i = 0; i < detail.getReadStatusStuList().size(); i++) {
                        if (detail.getReadStatusStuList().get(i).getIsRead() == 1) {
                            readStatusStuListY.add(detail.getReadStatusStuList().get(i));
                        } else {
                            readStatusStuListN.add(detail.getReadStatusStuList().get(i));
                        }
                    }
                }
                AdapterY.setReadStatusStuLists(readStatusStuListY);
                AdapterN.setReadStatusStuLists(readStatusStuListN);
                readStatusStuAdapters.add(AdapterY);
                readStatusStuAdapters.add(AdapterN);
                classRingDisinformation.setGroups(readStatusStuAdapters);
            }
            // The icon follows hasPraise in the same way the praise handler does: 0 shows the
            // normal icon, and anything else shows the selected one.
            if (detail.getHasPraise() ==0){
                iv_praise.setImageResource(R.mipmap.ability_praise_normal);
            }else {
                iv_praise.setImageResource(R.mipmap.ability_praise_selected);
            }
        }
    }
    /**
     * Every load and reload goes through here. The loading tip stays up until the reply or the
     * failure arrives.
     */
    private void getDetail(Integer id) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        final RequestParams params = new RequestParams();
        // The int extra is boxed on the way in, so id is never null here. A missing extra is sent
        // as "0".
        params.put("classCircleID", id.toString());
        params.put("showMode", "1");
        SecondApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // A null reply leaves the previous detail and screen untouched, and the click
                // handlers are not installed.
                if (responseObj != null) {
                    detail = (ClassRingDetilsD) responseObj;
                    setData();
                    // Installed only after the first detail loads, so the comment and praise
                    // buttons do nothing before then, and the praise handler can read detail without
                    // a null check. This runs again after every reload; setOnClickListener
                    // replaces the old listener, so taps never fire twice.
                    click();
                }
            }
            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // Errors are passed to the base class after the loading tip is closed. The screen
                // keeps whatever it showed before.
                ClassRingDetails.super.onFailure(failure);
            }
        });
    }
}
