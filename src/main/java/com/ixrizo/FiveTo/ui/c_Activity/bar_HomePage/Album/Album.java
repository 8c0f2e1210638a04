/*
 * Shows the user's cloud album as a three-column grid of photos and videos grouped into year-month
 * sections, in one of two modes chosen by the "type" extra. In cloud mode (type 0) the user can
 * upload items picked from the device album through QNUtil and then DcimApi.add, and can delete
 * picked items through DcimApi.delBatch; each successful change reloads the first page. In select
 * mode (type 1) each tap goes through judgeRight, which enforces the photo and video limits and
 * the kind of item allowed by postType, and the finish button returns the adapter's picks to the
 * caller. Every page from DcimApi.list passes through addGroups and getSort, which merge it into
 * the adapter's existing month groups, while the paging state lives in recordPageInfo.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrizo.FiveTo.util.PageUtils;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DcimApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.OnQNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.DcimAdapter.Public.GroupedListAdapter;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.james.wheelpicker.DatePicker;
import com.ixrizo.james.wheelpicker.contract.OnDatePickedListener;
import com.ixrizo.james.wheelpicker.entity.DateEntity;
import com.ixrizo.james.wheelpicker.widget.DateWheelLayout;
import com.ixrizo.skbartitle.SelectorDrawable;
import com.ixrizo.skbartitle.TitleBarSupport;
import com.ixrizo.skphotopicker.GlideEngine;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.easyphoto.EasyPhotos;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class Album extends JBaseRefreshInclusive {
    private int type = 0;     //type=0代表云相册，type=1代表相册选择，默认跳转到云相册
    private int postType = 0;      //postType = 0表示发布图片视频，1表示发布图片，2表示发布视频
    /**
     * Upper limit on picked photos, read by judgeRight, ObscurationStatus and judgeAlpha. With the
     * default 0, postType 1 refuses every new photo, while postType 0 still lets the first pick
     * through because an empty pick list always returns SUCCEED.
     */
    private int pictureCount;
    /**
     * Upper limit on picked videos, used the same way as pictureCount but for attachType 2 items.
     */
    private int videoCount;
    private ArrayList<Photo> photos = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    /**
     * Holds the month groups and the pick state. It is created in SetPhoto, so every listener that
     * reads it depends on SetPhoto having run in listener().
     */
    private GroupedListAdapter adapter;
    /**
     * Paging cursor for list(): reset on refresh, advanced only after a full page arrives, and
     * sent as firstRow.
     */
    private PageUtils recordPageInfo;

    private LinearLayout deleteAll;
    private LinearLayout delete;
    private LinearLayout add;
    private LinearLayout ll_ShowNum;
    private RTextView rtv_ShowNum;
    private TextView tv_Finish;

    /**
     * Photos the caller passed in the "Photo" extra; may be null when the extra is absent. Only
     * setSelectStatus reads it, matching the entries that have isNet set by path against the
     * album's pathUrl values.
     */
    private List<Photo> photoList;

    public Album() {
        recordPageInfo = new PageUtils();
    }

    @Override
    protected TitleListener initHeader() {
        // Any type other than 1 gets the cloud title with the right-hand toggle; select mode gets
        // a plain title with no click handling overridden.
        if (type != 1) {
            return new TitleListener(getJBaseActivity(), "云相册") {
                @Override
                public void onRightClick(View view) {
                    // The toggle keys on the button's current text. "选择" switches to "取消" with
                    // white text on the sub-colour shape; any other text switches back to "选择"
                    // with black text and a transparent selector that darkens on press or focus.
                    // Only the button's look changes here; no adapter state is touched.
                    TextView tv_Right = (TextView) view;
                    if (tv_Right.getText().equals("选择")) {
                        tv_Right.setText("取消");
                        tv_Right.setTextColor(Color.WHITE);
                        tv_Right.setBackgroundResource(R.drawable.shape_radius6_sub);
                    } else {
                        tv_Right.setText("选择");
                        tv_Right.setTextColor(Color.BLACK);
                        TitleBarSupport.setBackground(tv_Right, new SelectorDrawable.Builder()
                                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                                .setFocused(new ColorDrawable(0x22000000))
                                .setPressed(new ColorDrawable(0x22000000))
                                .build());
                    }
                }
            };
        } else {
            return new TitleListener(getJBaseActivity(), "选择云相册") {
            };
        }
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        // Only type 0 wires pull-to-refresh to a first-page reload; other types get an empty
        // onRefresh. Both variants page forward with load more, using postType as the attachType
        // filter.
        if (type == 0) {
            return new SmartRefreshListener(true, true) {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    list(true, null, postType);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    list(false, null, postType);
                }
            };
        } else {
            return new SmartRefreshListener(false, true) {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    list(false, null, postType);
                }
            };
        }
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.album_bottom;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.one_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that any init hook the base class runs
        // during its own onCreate (initHeader, initRefresh, initWidget) already sees the right
        // type, postType and limits. Missing extras fall back to 0, which means cloud mode with
        // both photos and videos allowed.
        type = getIntent().getIntExtra("type", 0);
        postType = getIntent().getIntExtra("postType", 0);
        pictureCount = getIntent().getIntExtra("pictureCount", 0);
        videoCount = getIntent().getIntExtra("videoCount", 0);
        photoList = getIntent().getParcelableArrayListExtra("Photo");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        xRecyclerView = findViewById(R.id.rcy_Photo);
        deleteAll = findViewById(R.id.ll_deleteAll);
        delete = findViewById(R.id.ll_delete);
        add = findViewById(R.id.ll_add);
        ll_ShowNum = findViewById(R.id.ll_ShowNum);
        rtv_ShowNum = findViewById(R.id.rtv_ShowNum);
        tv_Finish = findViewById(R.id.tv_Finish);
    }

    @Override
    protected void initWidget() {
        // Select mode hides upload and delete and shows the pick counter, which starts hidden
        // through updateBottomNum(0). The deleteAll row is left as the layout defines it in both
        // modes.
        if (type == 1) {
            delete.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            ll_ShowNum.setVisibility(View.VISIBLE);
            updateBottomNum(0);
        } else {
            delete.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            ll_ShowNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void listener() {
        // SetPhoto must run first, because it creates the adapter that the finish listener below
        // dereferences when tapped.
        SetPhoto();
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device album with videos included and the clean and puzzle menus set.
                // The chosen items come back in onResult and are uploaded before anything is added
                // to the cloud album.
                EasyPhotos.createAlbum(Album.this, false, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixrizo.FiveTo.util.fileprovider")
                        .complexSelector(true, 1, 9) //设置照片和视频都可以选择
                        .setVideo(true)
                        .setCleanMenu(true)
                        .setPuzzleMenu(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // The loading dialog stays up with no timeout until add() succeeds
                                // or fails, or until QNUtil reports Failure.
                                ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                                // Each uploaded picture or video is reported separately, and each
                                // report becomes its own DcimApi.add request. One selection can
                                // therefore trigger several adds and several first-page reloads.
                                QNUtil.GeneralJsonStart(Album.this, photos, new OnQNCallBack() {
                                    @Override
                                    public void Picture(String strings) {
                                        add(strings, null, null);
                                    }

                                    @Override
                                    public void Video(String Video, String VideoCover) {
                                        add(null, Video, VideoCover);
                                    }

                                    @Override
                                    public void Failure(String message) {
                                        // An upload failure only closes the dialog; no message is
                                        // shown here.
                                        DismissDialog();
                                    }

                                    @Override
                                    public void PicProgress(int amount) {
                                        // Replaces the dialog text with the number of the picture
                                        // now uploading; video progress is not shown.
                                        ShowDialog("正在上传第" + amount + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                                    }

                                    @Override
                                    public void VideoProgress(String name, double amount) {

                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1 and the "num" extra carry the adapter's picked DcimAttach list
                // back to the caller, so the caller must check for that code and key.
                setResult(1, new Intent().putParcelableArrayListExtra("num", adapter.getPickOnData()));
                finish();
            }
        });

    }

    @Override
    public void post() {
        // First load after setup: a refresh from page one with no month filter and postType as the
        // kind filter.
        list(true, null, postType);
    }

    private void SetPhoto() {
        // Paging is handled by the SmartRefresh layout around the list, which is why
        // XRecyclerView's own pull and load-more are switched off below.
        smartRefreshLayout.setEnableLoadMore(true);
        // Inflating against the list's parent with attachToRoot false gives the header that
        // parent's layout params without adding it there; the header is then added to the list as
        // a header view.
        View view = (getLayoutInflater().inflate(R.layout.album_header_screen, (ViewGroup) xRecyclerView.getParent(), false));
        setScreen(view);
        xRecyclerView.addHeaderView(view);

        adapter = new GroupedListAdapter(this);
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener<SortData>() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, SortData group) {
                // A null or 0 header state counts as unselected, so the first tap sets it to 1.
                // Tapping a selected header sets it back to 0 and also clears the child selection
                // with setChildSelectAll(0).
                if (Album.this.adapter.getHeaderSelect(groupPosition) == null || Album.this.adapter.getHeaderSelect(groupPosition) == 0) {
                    Album.this.adapter.setHeaderSelect(groupPosition, 1);
                } else {
                    Album.this.adapter.setHeaderSelect(groupPosition, 0);
                    Album.this.adapter.setChildSelectAll(0);
                }
            }
        });

        //图片选择按钮的点击事件
        adapter.setOnChildSelectClickListener(new GroupedListAdapter.OnChildSelectClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition, SortData group) {
                // In select mode every tap is checked against the limits. In cloud mode a child
                // toggles only when its group's select button reads 1; groups built by setSortData
                // start at 0 in cloud mode and at -1 in select mode.
                if (type == 1) {
                    judgeSelectMode(groupPosition, childPosition);
                } else {
                    if (group.getSelectButton() == 1) {
                        if (Album.this.adapter.getChildSelect(groupPosition, childPosition) != null && Album.this.adapter.getChildSelect(groupPosition, childPosition) != 0) {
                            Album.this.adapter.setChildSelect(groupPosition, childPosition, false);
                        } else {
                            Album.this.adapter.setChildSelect(groupPosition, childPosition, true);
                        }
                    }
                }

            }
        });
        //图片点击放大事件
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener<SortData>() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, SortData group) {
                // The viewer gets every item of the tapped month group in group order, so
                // childPosition opens the tapped item and swiping stays within that month. Videos
                // are passed by their pathUrl in the same way as pictures.
                List<Uri> list = new ArrayList<>();
                for (int i = 0; i < group.getList().size(); i++) {
                    list.add(Uri.parse(group.getList().get(i).getPathUrl()));
                }
                vImageWatcher.show(list, childPosition);
            }
        });

        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setAdapter(adapter);

        // This is built after the adapter listeners are set, but the child-click handler only
        // reads vImageWatcher when tapped, and by then this assignment has already run.
        vImageWatcher = ImageWatcherHelper.with(Album.this, new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {
                    }
                });

    }

    //判断是否选中就在adapter中判断，如果点击选中，会根据返回信息修改背景，然后修改adapter里的相应position
    private void judgeSelectMode(int groupPosition, int childPosition) {
        // The item toggles only when judgeRight returns SUCCEED; otherwise the hint for the
        // returned AlbumHint is shown and the item keeps its state.
        DcimAttach dcimAttach = adapter.getChild(groupPosition, childPosition);

        AlbumHint IsOk = judgeRight(adapter.getPickOnData(), dcimAttach);
        if (IsOk == AlbumHint.SUCCEED) {
            // A null isSelect counts as not selected, so the tap selects the item.
            if (dcimAttach.getIsSelect() != null && dcimAttach.getIsSelect() == 1) {
                adapter.setChildSelect(groupPosition, childPosition, false);
            } else {
                adapter.setChildSelect(groupPosition, childPosition, true);
            }
        } else {
            ShowDialog(IsOk.getHint());
        }
        // Counts are recomputed after the toggle so that the badge and the adapter's lock state
        // reflect the new pick set.
        int[] Status = ObscurationStatus();

        if (type == 1) updateBottomNum(Status[0]);
        adapter.setUnSelectPhoto(Status[1]);

    }

    /**
     * Counts the current picks by kind (attachType 1 photo, 2 video, others ignored) and notes
     * whether the tapped item is already picked by matching pathUrl. An already picked item always
     * passes the limit checks so it can be unpicked, but not the kind checks. Example: with
     * pictureCount 9 and 9 photos picked, a new photo gets PHOTO_OUT and one of the nine gets
     * SUCCEED.
     */
    private AlbumHint judgeRight(ArrayList<DcimAttach> list, DcimAttach dcimAttach) {

        int[] Amount = new int[2];     //0代表图片，1代表视频
        boolean Repetition = false;
        for (DcimAttach attach : list) {
            if (attach.getAttachType() == 1) {
                Amount[0] += 1;
            } else if (attach.getAttachType() == 2) {
                Amount[1] += 1;
            }

            if (attach.getPathUrl().equals(dcimAttach.getPathUrl())) {
                Repetition = true;
            }
        }

        // With postType 0 the first pick decides the kind: once only photos, or only videos, are
        // picked, the other kind gets TYPE_ERROR. When both kinds are present each is checked
        // against its own limit, and any tapped item that is not attachType 1 is checked as a
        // video.
        if (postType == 0) {     //可以传图片，可以传视频
            if (Amount[0] != 0 && Amount[1] == 0) {
                if (dcimAttach.getAttachType() == 1) {
                    if (Amount[0] < pictureCount) return AlbumHint.SUCCEED;
                    else if (Repetition) return AlbumHint.SUCCEED;
                    else return AlbumHint.PHOTO_OUT;
                } else {
                    return AlbumHint.TYPE_ERROR;
                }
            } else if (Amount[0] == 0 && Amount[1] != 0) {
                if (dcimAttach.getAttachType() == 2) {
                    if (Amount[1] < videoCount) return AlbumHint.SUCCEED;
                    else if (Repetition) return AlbumHint.SUCCEED;
                    else return AlbumHint.VIDEO_OUT;
                } else {
                    return AlbumHint.TYPE_ERROR;
                }
            } else if (Amount[0] != 0 && Amount[1] != 0) {
                if (dcimAttach.getAttachType() == 1) {
                    if (Amount[0] < pictureCount) return AlbumHint.SUCCEED;
                    else if (Repetition) return AlbumHint.SUCCEED;
                    else return AlbumHint.PHOTO_OUT;
                } else {
                    if (Amount[1] < videoCount) return AlbumHint.SUCCEED;
                    else if (Repetition) return AlbumHint.SUCCEED;
                    else return AlbumHint.VIDEO_OUT;
                }
            } else {
                // Nothing is picked yet, so any first pick is allowed whatever the limits are.
                return AlbumHint.SUCCEED;
            }
        } else if (postType == 1) {  //只可以传图片
            // Videos, and any item whose attachType is not 1, are rejected here even when they are
            // already picked.
            if (dcimAttach.getAttachType() == 1) {
                if (Amount[0] < pictureCount) return AlbumHint.SUCCEED;
                else if (Repetition) return AlbumHint.SUCCEED;
                else return AlbumHint.PHOTO_OUT;
            } else {
                return AlbumHint.TYPE_ERROR;
            }

        } else {   //只可以传视频
            // Any postType other than 0 or 1 is handled as video-only.
            if (dcimAttach.getAttachType() == 2) {
                if (Amount[1] < videoCount) return AlbumHint.SUCCEED;
                else if (Repetition) return AlbumHint.SUCCEED;
                else return AlbumHint.VIDEO_OUT;
            } else {
                return AlbumHint.TYPE_ERROR;
            }
        }
    }

    /**
     * Returns {total picks, lock code}; the lock code goes to adapter.setUnSelectPhoto. For
     * postType 0 the code is 0 with nothing picked, 2 with only photos below pictureCount, 1 with
     * only videos below videoCount, and 3 once that single kind reaches its limit. With both kinds
     * picked no branch matches and the code stays 0. Example: with pictureCount 9, 4 photos give 2
     * and 9 photos give 3.
     */
    private int[] ObscurationStatus() {
        int[] status = new int[2];
        ArrayList<DcimAttach> attaches = adapter.getPickOnData();
        int phtoto = 0;
        int video = 0;
        for (DcimAttach attach : attaches) {
            if (attach.getAttachType() == 1) {
                phtoto++;
            } else if (attach.getAttachType() == 2) {
                video++;
            }
        }
        // The total counts every pick, including any whose attachType is neither 1 nor 2.
        status[0] = attaches.size();

        if (postType == 0) {
            if (phtoto == 0 && video == 0) {
                status[1] = 0;
            } else if (video == 0 && phtoto != 0 && phtoto < pictureCount) {
                status[1] = 2;       //不能选择视频
            } else if (video == 0 && phtoto != 0 && phtoto >= pictureCount) {
                status[1] = 3;
            } else if (phtoto == 0 && video != 0 && video < videoCount) {
                status[1] = 1;   //不能选择照片
            } else if (phtoto == 0 && video != 0 && video >= videoCount) {
                status[1] = 3;
            }
        } else if (postType == 1) {
            // Photo-only and video-only posts use only the codes 0 and 3, switching to 3 once the
            // count reaches its limit.
            if (phtoto < pictureCount) {
                status[1] = 0;   //可以选择照片和视频
            } else {
                status[1] = 3;
            }
        } else {
            if (video < videoCount) {
                status[1] = 0;
            } else {
                status[1] = 3;
            }
        }
        return status;
    }


    private AlbumHint judgeAll() {
        return AlbumHint.TYPE_ERROR;
    }

    /**
     * Returns {photos, videos} among the picks. Other attachTypes are skipped, so the two counts
     * can add up to less than the number of picks.
     */
    private int[] judgeAllData() {
        int[] amount = new int[2];
        int amountPhoto = 0;
        int amountVideo = 0;
        for (DcimAttach attach : adapter.getPickOnData()) {
            if (attach.getAttachType() == 1) {
                amountPhoto++;
            } else if (attach.getAttachType() == 2) {
                amountVideo++;
            }
        }
        amount[0] = amountPhoto;
        amount[1] = amountVideo;
        return amount;
    }

    /**
     * Image viewer used by the child click handler; assigned in SetPhoto.
     */
    private ImageWatcherHelper vImageWatcher;

    public void addGroups(boolean refresh, DcimData data) {
        // A null or empty page leaves the adapter untouched; list() handles the empty case itself.
        if (data != null && data.getList().size() != 0) {
            // Clearing first matters because getSort reads adapter.getList() and would otherwise
            // merge the first page into the last month group of the old data.
            if (refresh) {
                adapter.setList(null);
            }

            List<SortData> sortData = getSort(refresh, data.getList());
            if (refresh) {
                adapter.setList(sortData);
            } else {
                // On load more, getSort may append every item to the adapter's existing last group
                // and return an empty list. The adapter is then only told that its data changed,
                // since the items were already added to its groups in place.
                if (sortData != null && sortData.size() > 0) {
                    adapter.addList(sortData);
                } else {
                    adapter.changeDataSet();
                }
            }
        }
    }

    //如果传过来的值不是空，判断将选中状态赋值给json
    private void setSelectStatus(DcimData data) {
        // Marks each album item whose pathUrl equals the path of a passed-in network photo as
        // selected, so earlier picks show as picked. Local photos are skipped, and the search
        // stops at the first match for each item.
        if (type == 1 && photoList != null && photoList.size() > 0) {
            for (int i = 0; i < data.getList().size(); i++) {
                DcimAttach dcimAttach = data.getList().get(i);
                for (int j = 0; j < photoList.size(); j++) {
                    Photo photo = photoList.get(j);
                    if (photo.isNet && dcimAttach.getPathUrl().equals(photo.path)) {
                        dcimAttach.setIsSelect(1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Groups attachments into year-month sections and assumes they arrive ordered by month, since
     * each item is compared only with the last group. An item joins the adapter's last existing
     * group if the month matches, otherwise the last group built in this call, otherwise it opens
     * a new group. Example: existing last group month A and a page with months A, A, B; the two A
     * items join the existing group and the result holds one group for B. Returns null for null or
     * empty input.
     */
    public List<SortData> getSort(boolean refresh, List<DcimAttach> attaches) {
        // Never changed, so every setAlpha call here passes {0, 0}.
        int[] status = new int[2];
        if (attaches != null && attaches.size() != 0) {
            List<SortData> sortData = new ArrayList<>();
            for (int i = 0; i < attaches.size(); i++) {
                DcimAttach attach = attaches.get(i);  //当前数据
                Integer[] CurrentArr = Time.getSortYearMonth(attach.getAddTime());
                List<SortData> old = adapter.getList();
                if (old != null && old.size() > 0) {
                    Integer[] OldArr = Time.getSortYearMonth(old.get(old.size() - 1).getAddTime());
                    if (isSameMonth(OldArr, CurrentArr)) {   //判断当前月为旧数据的最后一个数据的月份，如果相等，直接将当前月份的attach加入旧

                        old.get(old.size() - 1).getList().add(setAlpha(status, attaches.get(i)));

                    } else {   //判断最新数据

                        if (sortData.size() > 0) {
                            Integer[] NewArr = Time.getSortYearMonth(sortData.get(sortData.size() - 1).getAddTime());
                            if (isSameMonth(NewArr, CurrentArr)) {  //判断当前月和最新的最后一个数据的月份如果相等，则加进去
                                sortData.get(sortData.size() - 1).getList().add(setAlpha(status, attaches.get(i)));
                            } else {//创造一个新的当前月份数据
                                sortData.add(setSortData(status, CurrentArr[0], CurrentArr[1], attach.getAddTime(), attach));
                            }
                        } else {  //新的当前月份数据
                            sortData.add(setSortData(status, CurrentArr[0], CurrentArr[1], attach.getAddTime(), attach));
                        }
                    }
                } else {
                    // When the adapter has no groups, item 0 always opens a group, so for i > 0
                    // sortData is never empty here.
                    if (i > 0) {  //旧的为空，并且该条数据不是0， 则判断最新数据
                        Integer[] NewArr = Time.getSortYearMonth(sortData.get(sortData.size() - 1).getAddTime());
                        if (isSameMonth(NewArr, CurrentArr)) {  //判断当前月和最新的最后一个数据的月份如果相等，则加进去
                            sortData.get(sortData.size() - 1).getList().add(setAlpha(status, attaches.get(i)));
                        } else {  //新的当前月份数据
                            sortData.add(setSortData(status, CurrentArr[0], CurrentArr[1], attach.getAddTime(), attach));
                        }
                    } else {
                        sortData.add(setSortData(status, CurrentArr[0], CurrentArr[1], attach.getAddTime(), attach));
                    }
                }
            }

            return sortData;
        }
        return null;
    }

    /**
     * Counts the items with isSelect 1 into {photos, videos}; any selected item whose attachType
     * is not 1 is counted as a video.
     */
    private int[] firstScreen(List<DcimAttach> attaches) {
        int[] status = new int[2];
        int AmountPhoto = 0;
        int AmountVideo = 0;
        for (int i = 0; i < attaches.size(); i++) {
            if (attaches.get(i).getIsSelect() != null && attaches.get(i).getIsSelect() == 1) {
                if (attaches.get(i).getAttachType() == 1) {
                    AmountPhoto++;
                } else {
                    AmountVideo++;
                }
            }
        }
        status[0] = AmountPhoto;
        status[1] = AmountVideo;
        return status;
    }


    /**
     * Each new group starts with one item. Select mode sets the group's select button to -1 and
     * cloud mode to 0; that is the value the cloud-mode child handler compares against 1.
     */
    private SortData setSortData(int[] status, Integer year, Integer month, Long Time, DcimAttach attach) {
        SortData data = new SortData(year, month, Time);
        List<DcimAttach> attaches = new ArrayList<>();
        attaches.add(setAlpha(status, attach));
        data.setList(attaches);
        if (type == 1) {
            data.setSelectButton(-1);
        } else {
            data.setSelectButton(0);
        }
        return data;
    }

    /**
     * Compares year and month with equals rather than ==, because == on Integer compares
     * references and fails for values outside the small-integer cache, such as years.
     */
    private boolean isSameMonth(Integer[] old, Integer[] current) {
        return current[0].equals(old[0]) && current[1].equals(old[1]);
    }

    /**
     * Returns the same object after setting its alpha flag, so callers can add it to a list
     * inline.
     */
    private DcimAttach setAlpha(int[] status, DcimAttach attach) {
        attach.setAlpha(judgeAlpha(status));
        return attach;
    }

    /**
     * Decides from {photo count, video count} whether an item is drawn dimmed; outside select mode
     * it always returns false. With the {0, 0} that getSort passes, postType 0 dims only when
     * videoCount is 0 or less, and postTypes 1 and 2 never dim.
     */
    private boolean judgeAlpha(int[] status) {
        if (type == 1) {
            if (postType == 0) {
                if (status[0] == 0) {
                    return status[1] >= videoCount;
                } else {
                    // Once photos are counted, any video or a full photo quota dims the item.
                    return status[1] != 0 || status[0] >= pictureCount;
                }
            } else if (postType == 1) {
                if (status[0] == 0) {
                    return false;
                } else {
                    return status[0] >= pictureCount;
                }
            } else if (postType == 2) {
                if (status[1] == 0) {
                    return false;
                } else {
                    return status[1] >= videoCount;
                }
            }
        }
        return false;
    }

    /**
     * refresh resets paging to the first page. attachType 0 sends no attachType filter and 3 sends an
     * empty one. Any other attachType is sent as is, and callers pass postType, so 1 asks for photos and 2
     * for videos.
     */
    private void list(final boolean refresh, String yearMonth, int attachType) {
        RequestParams params = new RequestParams();
        if (refresh) {
            recordPageInfo.reset();
        }
        //postType,0表示发布 图片视频，1表示 图片，2表示视频
        // id,0代表全部，1代表图片，2代表视频
        if (attachType != 0) {
            if (attachType != 3) {
                params.put("attachType", String.valueOf(attachType));
            } else {
                params.put("attachType", "");
            }
        }

        if (yearMonth != null) {
            params.put("yearMonth", yearMonth);
        }
        // firstRow carries whatever recordPageInfo.getPage() holds, and perPageNum sets the page
        // size.
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        DcimApi.list(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The spinner matching the request kind is stopped first, before any data is
                // handled.
                if (refresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (responseObj != null) {
                    DcimData data = (DcimData) responseObj;
                    if (data.getList() != null && data.getList().size() > 0) {
                        // A short page ends paging, and only a full page advances the cursor.
                        // Example: with perPageNum 20, a page of 20 items moves to the next page
                        // and keeps load more on, while 7 items set no more data and leave the
                        // cursor where it was.
                        if (data.getList().size() < Information.perPageNum) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            recordPageInfo.nextPage();
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        addGroups(refresh, data);
                    } else {
                        // An empty refresh clears the list. An empty load-more keeps the pages
                        // already shown.
                        if (refresh) {
                            adapter.setList(null);
                        }
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
                // Runs after every successful response, including empty or null ones. The delete
                // buttons therefore get their listeners only once a list request has succeeded,
                // and they are set again after each later success.
                setOnClickListener();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (refresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Errors are handed to the base activity's onFailure after the spinner stops.
                Album.super.onFailure(failuer);
            }
        });
    }


    /**
     * The header starts at "全部". A picked month reloads from the first page with yearMonth set to
     * the year, a dash and the month with no zero padding, and the header shows the same text.
     */
    private void setScreen(View view) {
        TextView tv_time = view.findViewById(R.id.tv_time);
        tv_time.setText("全部");
        LinearLayout ll_screen = view.findViewById(R.id.ll_screen);
        ll_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker(Album.this);
                picker.setBodyWidth(280);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1);
                // The wheel is limited to a fixed range and opens on today.
                wheelLayout.setRange(DateEntity.target(2020, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
                wheelLayout.setDateLabel("年", "月", "");


                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Both branches send the same string, so a single-digit month is sent as
                        // one digit after the dash.
                        if (month > 10) {
                            list(true, year + "-" + month, postType);
                        } else {
                            list(true, year + "-" + month, postType);
                        }
                        tv_time.setText(year + "-" + month);

                    }

                });
                TextView tv_title = picker.getTitleView();
                tv_title.setText("选择年月");
                tv_title.setTextColor(Color.BLACK);
                tv_title.setTextSize(20);
                picker.show();
            }
        });
    }

    //全部删除，和删除选中图片
    private void setOnClickListener() {
        // Both buttons delete only the picked items through delBatch. With nothing picked each
        // shows a message instead: deleteAll as a dialog, delete as a long toast.
        deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getPickOnData().size() <= 0) {
                    ShowDialog("请至少选择一个孩子", JBaseTipActivity.ShowTime.TWO);
                } else {

                    delBatch();
                }

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getPickOnData().size() <= 0) {
                    Toast.makeText(Album.this, "请至少选择一张图片", Toast.LENGTH_LONG).show();
                } else {
                    delBatch();
                }
            }
        });
    }


    private void delBatch() {
        RequestParams params = new RequestParams();
        // The IDs come from adapter.getBatchChild(), read at the moment of the click.
        params.put("classPhotoIDs", adapter.getBatchChild());

        DcimApi.delBatch(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(Album.this, "删除成功", Toast.LENGTH_LONG).show();
                // A successful delete reloads from the first page with no month filter, so the
                // removed items drop out of the grid.
                list(true, null, postType);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                Album.super.onFailure(failuer);
            }
        });
    }

    /**
     * Zero hides the badge and resets its text to "0"; any other amount shows the badge with that
     * number.
     */
    private void updateBottomNum(int amount) {
        if (amount == 0) {
            rtv_ShowNum.setVisibility(View.GONE);
            rtv_ShowNum.setText("0");
        } else {
            rtv_ShowNum.setVisibility(View.VISIBLE);
            rtv_ShowNum.setText(String.valueOf(amount));
        }

    }


    /**
     * Called once per uploaded file: a picture URL goes as imgUrlArr, a video as video plus
     * videoCover. Null arguments are left out of the request.
     */
    private void add(String Picture, String Video, String VideoCover) {
        RequestParams params = new RequestParams();
        if (Picture != null) params.put("imgUrlArr", Picture.toString());
        if (Video != null) params.put("video", Video.toString());
        if (VideoCover != null) params.put("videoCover", VideoCover.toString());

        DcimApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The loading dialog is closed on both outcomes; on success the list then reloads
                // from the first page so the new item appears.
                DismissDialog();
                list(true, null, postType);
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                DismissDialog();
                Album.super.onFailure(failuer);
            }
        });
    }
}
