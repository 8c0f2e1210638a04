/*
 * Lets the user pick ability items from a five-level ability tree and attach children from the
 * class to each picked leaf, then returns the picks. post reads the intent extras and loads the
 * student list first. Only when children exist does it fetch the first chosen top-level category,
 * and parseData caches that category and rebuilds the outer pager. Switching tabs or swiping pages
 * calls judgeIsPost, which fetches any category not yet cached. Nested ViewPagers show levels two
 * and three, and a MissionObservesWeight widget shows levels four and five. The bottom-sheet
 * picker writes into the shared selectData list, which the save button returns with result code
 * 1000.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.Ability;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityFiveInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityFourInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityThreeInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.SelectData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.AbilityParse.AbilityData;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentManagement;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesListTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseCustom;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.ChooseStudentBottomSheetPublic;
import com.ixrizo.skcustom.MissionObserves.Bean.FiveData;
import com.ixrizo.skcustom.MissionObserves.Bean.TotalData;
import com.ixrizo.skcustom.MissionObserves.MissionObservesWeight;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务观测==》个人能力===〉note===》选择能力
 */
public class MissionObservesItemOneSelectAbility extends JBaseCustom {
    private SlidingTabLayout tl_class_one;
    private ViewPager viewPager;
    /**
     * Cached trees for top-level categories 1 to 6, filled only by parseData; a null field means
     * that category has not been fetched yet, which both judgeIsPost and the page builders test.
     */
    private AbilityData abilityData1, abilityData2, abilityData3, abilityData4, abilityData5, abilityData6;
    /**
     * Titles for all six top-level tabs; parseData also takes the level-one name stored in each
     * AbilityData from here, at index abilityId - 1.
     */
    private String[] class_one = {"健康", "语言", "社会", "科学", "艺术", "有效学习特征"};   //一级选项卡数据
    /**
     * Shorter title set used when abilityType is not 0, which hides the sixth tab.
     */
    private String[] class_one_Two = {"健康", "语言", "社会", "科学", "艺术"};   //一级选项卡数据
    /**
     * One-based top-level category to load and show first; initData converts it to a zero-based
     * tab index.
     */
    private int oneIndex = 1;
    /**
     * 0 shows six top-level tabs, any other value shows five; read from the intent in post.
     */
    private int abilityType = 0;
    /**
     * Selections shared by every page: one entry per level-five item, holding its five ids and
     * names, its level and the children attached to it. It may be null until the first pick,
     * because the intent extra may be absent.
     */
    private List<SelectData> selectData;
    /**
     * Students of the class from the last successful list request; used to resolve child ids into
     * names and avatars and to fill the picker.
     */
    private List<StudentBean> childList;
    /**
     * Registered as a field initializer so that registration happens while the activity is being
     * constructed, before it starts, as androidx requires.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only the student-management screen's back code triggers a reload, and it
                    // passes isAdd = true so that an empty class closes this screen instead of
                    // prompting again.
                    if (result.getResultCode() == MissionObservesListTipGeneralActivity.MissionObservesBackCode) getStudentList(true);
                }
            });

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getBottomLayoutResId() {
        return -1;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_one_select_ability;
    }

    @Override
    protected TitleListener initHeader() {
        // The right-hand title button saves and closes the screen without any check, so an empty
        // or null selection list is returned as it stands.
        return new TitleListener(getJBaseActivity(), "选择能力", "保存") {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent();
                // Hands back the same list that the pages edited, under the same extra key that
                // post reads, so the caller can reopen this screen with its earlier picks.
                intent.putParcelableArrayListExtra("selectData", (ArrayList<? extends Parcelable>) selectData);
                setResult(1000, intent);
                finish();
            }
        };
    }

    @Override
    protected void initView() {
        tl_class_one = findViewById(R.id.tl_class_one);
        viewPager = findViewById(R.id.vp_One);
    }

    @Override
    protected void initWidget() {

    }


    /**
     * Replaces the outer adapter with a new one on every call, so pages for all categories are
     * rebuilt from the cached fields; OnePosition is the one-based category just loaded.
     */
    private void initData(Integer OnePosition) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                // The page count is fixed by the tab titles, not by how many categories are
                // cached; uncached pages are inflated empty until their data arrives.
                if (abilityType == 0)
                    return class_one == null ? 0 : class_one.length;
                else
                    return class_one_Two == null ? 0 : class_one_Two.length;
            }

            @NotNull
            @Override
            public Object instantiateItem(@NotNull final ViewGroup container, int position) {
                // Each outer page holds its own level-two tab strip and pager, built from the
                // cached AbilityData for that position.
                final View view = getTwoPageView(position);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NotNull Object object) {
                // POSITION_NONE makes ViewPager drop and recreate every page whenever the adapter
                // is notified, so fresh data replaces stale pages.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
                return view == object;
            }
        });
        //选中传入的一级选项卡
        tl_class_one.setViewPager(viewPager, abilityType == 0 ? class_one : class_one_Two);
        // Converts the one-based category id to a zero-based tab; for example, a load for category
        // 3 selects tab 2.
        tl_class_one.setCurrentTab(OnePosition - 1);
    }


    /**
     * Maps an outer page index to its cached category, 0 to abilityData1 through 5 to
     * abilityData6; any other index leaves the inflated layout empty.
     */
    private View getTwoPageView(int OnePosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.mission_observes_tablayout_two, null, false);
        if (OnePosition == 0) {
            getTwoView(Resources.setValue(abilityData1, null), view);
        } else if (OnePosition == 1) {
            getTwoView(Resources.setValue(abilityData2, null), view);
        } else if (OnePosition == 2) {
            getTwoView(Resources.setValue(abilityData3, null), view);
        } else if (OnePosition == 3) {
            getTwoView(Resources.setValue(abilityData4, null), view);
        } else if (OnePosition == 4) {
            getTwoView(Resources.setValue(abilityData5, null), view);
        } else if (OnePosition == 5) {
            getTwoView(Resources.setValue(abilityData6, null), view);
        }
        return view;
    }

    /**
     * 填充二级选项卡及其页面
     */
    private void getTwoView(AbilityData abilityData, View view) {
        // A null category leaves the page blank; it is filled in when parseData rebuilds the pager
        // after the fetch.
        if (abilityData != null) {
            SlidingTabLayout tl_class_Two = view.findViewById(R.id.tl_class_two);
            ViewPager vp_Two = view.findViewById(R.id.vp_Two);
            vp_Two.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // A null level-two list gives zero pages, while getTwoString still returns one
                    // placeholder title in that case.
                    return abilityData.getTwoInfoList() == null ? 0 : abilityData.getTwoInfoList().size();
                }

                @NotNull
                @Override
                public Object instantiateItem(@NotNull final ViewGroup container, int position) {
                    final View view = getThreePageView(abilityData, vp_Two, position);
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(@NotNull Object object) {
                    return POSITION_NONE;
                }

                @Override
                public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
                    return view == object;
                }
            });
            // Titles are read in list order, so tab i always names page i of vp_Two.
            tl_class_Two.setViewPager(vp_Two, getTwoString(abilityData));
        }
    }


    /**
     * Collects the level-two names in list order; a null list yields a single placeholder title
     * instead of an empty array.
     */
    private String[] getTwoString(AbilityData abilityData) {
        if (abilityData.getTwoInfoList() != null) {
            String[] ss = new String[abilityData.getTwoInfoList().size()];
            for (int i = 0; i < abilityData.getTwoInfoList().size(); i++) {
                ss[i] = abilityData.getTwoInfoList().get(i).getClassTwoName();
            }
            return ss;
        }
        return new String[]{"没有数据"};
    }


    /**
     * Builds one level-two page; its level-three tabs are added only when that level-two entry has
     * a non-empty level-three list, otherwise the inflated layout stays empty.
     */
    private View getThreePageView(AbilityData abilityData, ViewPager TwoPager, int TwoPosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.mission_observes_tablayout_three, null, false);
        if (abilityData.getTwoInfoList() != null && abilityData.getTwoInfoList().get(TwoPosition).getThreeList() != null) {
            List<AbilityThreeInfo> list = abilityData.getTwoInfoList().get(TwoPosition).getThreeList();
            if (list != null && list.size() > 0)
                getThreeView(abilityData, view, getThreeString(list), TwoPager, TwoPosition);
        }
        return view;
    }

    /**
     * The caller has already checked that the list is non-null and non-empty, so this only copies
     * names into a same-sized array.
     */
    private String[] getThreeString(List<AbilityThreeInfo> threeList) {
        String[] ss = new String[threeList.size()];
        for (int i = 0; i < threeList.size(); i++)
            ss[i] = threeList.get(i).getClassThreeName();
        return ss;
    }

    /**
     * The level-three layout reuses the same view ids as the level-two layout, so the tab strip
     * and pager are looked up under those ids.
     */
    private void getThreeView(AbilityData abilityData, View view, String[] threeString,
                              ViewPager TwoPager, final int TwoPosition) {
        final SlidingTabLayout tl_class_Three = view.findViewById(R.id.tl_class_two);
        final ViewPager vp_Three = view.findViewById(R.id.vp_Two);
        // Category 6 has no visible level-three tabs; its strip is hidden, and its pages all read
        // from the first level-three entry.
        if (abilityData.getClassOneID() != 6) {
            tl_class_Three.setVisibility(View.VISIBLE);
        } else {
            tl_class_Three.setVisibility(View.GONE);
        }
        vp_Three.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return threeString.length;
            }

            @NotNull
            @Override
            public Object instantiateItem(@NotNull final ViewGroup container, int position) {
                List<AbilityFourInfo> list;
                // For category 6 the page position is ignored and index 0 is used, so every page
                // shows the same level-four list; other categories use the page's own level-three
                // entry.
                if (abilityData.getClassOneID() != 6)
                    list = abilityData.getTwoInfoList().get(TwoPosition).getThreeList().get(position).getFourList();
                else
                    list = abilityData.getTwoInfoList().get(TwoPosition).getThreeList().get(0).getFourList();
                // Passes the level-one, level-two and level-three ids down so the leaf widget's
                // callbacks can match entries in selectData without walking the tree again.
                final View view = getFourPageView(Resources.setValue(list, null), TwoPager, vp_Three, abilityData.getClassOneID(),
                        abilityData.getTwoInfoList().get(TwoPosition).getClassTwoID(),
                        abilityData.getClassOneID() != 6 ?
                                abilityData.getTwoInfoList().get(TwoPosition).getThreeList().get(position).getClassThreeID() :
                                abilityData.getTwoInfoList().get(TwoPosition).getThreeList().get(0).getClassThreeID());
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NotNull Object object) {
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
                return view == object;
            }
        });

        // The tab strip gets the same array whose length is the page count, keeping tabs and pages
        // paired.
        tl_class_Three.setViewPager(vp_Three, threeString);
    }

    /**
     * Inflates the leaf page and fills it only when the level-four list has items; an empty or
     * null list leaves a blank page.
     */
    private View getFourPageView(List<AbilityFourInfo> abilityFourInfo, ViewPager TwoPager, ViewPager threePager,
                                 Integer classOneID, Integer classTwoID, Integer classThreeID) {
        View view = LayoutInflater.from(this).inflate(R.layout.mission_observes_tablayout_four, null, false);
        if (abilityFourInfo != null && abilityFourInfo.size() > 0)
            getFourPageView(abilityFourInfo, view, TwoPager, threePager, classOneID, classTwoID, classThreeID);
        return view;
    }


    /**
     * Wires the widget's two callbacks and feeds it the converted level-four and level-five data.
     * The callbacks capture this page's ids and the two pagers, so they stay valid after the page
     * is recreated.
     */
    private void getFourPageView(List<AbilityFourInfo> fourList, View view, final ViewPager twoPager,
                                 final ViewPager threePager, final Integer classOneID,
                                 final Integer classTwoID, final Integer classThreeID) {

        final MissionObservesWeight missionObservesWeight = view.findViewById(R.id.mMissionObservesWeight);
        //儿童点击事件
        missionObservesWeight.setTargetOnClickListener(new MissionObservesWeight.TargetOnClickListener() {
            @Override
            public void TargetOnClickListener(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> TagChildList, int FourIndex, int FiveIndex) {
                // The picker is told where the tap happened through the pagers' current items
                // rather than this page's own indexes; category 6 always uses level-three index 0,
                // to match getThreeView.
                ChooseStudentBottomSheetPublic(missionObservesWeight, TagChildList,
                        twoPager.getCurrentItem(), classOneID != 6 ? threePager.getCurrentItem() : 0, FourIndex, FiveIndex);
            }
        });
        //儿童移除点击方法
        missionObservesWeight.setTargetChildOnClickListener(new MissionObservesWeight.TargetChildOnClickListener() {
            // Turns the widget's four and five indexes into ids through this page's fourList, then
            // removes the child from the matching selection.
            @Override
            public void OnTargetOnClickListener(Integer child, int FourIndex, int FiveIndex) {
                //当点击了本项的蓝色按钮时，找到该条，删除蓝色按钮就可以了
                screenAbility(child, classOneID, classTwoID, classThreeID,
                        fourList.get(FourIndex).getClassFourID(), fourList.get(FourIndex).getFiveList().get(FiveIndex).getClassFiveID());
            }
        });
        // Built on each page creation, so the widget always reflects the current selectData.
        List<TotalData> domain = getDomain(fourList, classOneID, classTwoID, classThreeID);

        // getDomain returns null only for a null or empty level-four list, and the widget is then
        // hidden.
        if (domain != null) {
            missionObservesWeight.setVisibility(View.VISIBLE);
            missionObservesWeight.setData(domain);
        } else {
            missionObservesWeight.setVisibility(View.GONE);
        }

    }

    //点击了多选框，此时要删除此蓝色孩子同时对应清楚选择单元数据
    private void screenAbility(Integer child, Integer classOneID, Integer classTwoID,
                               Integer classThreeID, Integer classFourID, Integer classFiveID) {
        // Finds the first selection whose five ids all match, removes the first student with the
        // given id from it, and drops the whole entry once no students remain. It stops after the
        // first matching entry, and does nothing when no selections exist.
        if (selectData != null) {
            for (int i = 0; i < selectData.size(); i++) {
                SelectData selectData1 = selectData.get(i);
                if (selectData1.getOneId().equals(classOneID) &&
                        selectData1.getTwoId().equals(classTwoID) &&
                        selectData1.getThreeId().equals(classThreeID) &&
                        selectData1.getFourId().equals(classFourID) &&
                        selectData1.getFiveId().equals(classFiveID)) {

                    // The entry's own list is changed in place, so the removal shows up in the
                    // result returned on save.
                    List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = selectData1.getStudentBeanList();
                    for (int j = 0; j < studentBeanList.size(); j++) {
                        com.ixrizo.skcustom.MissionObserves.Bean.StudentBean studentBean1 = studentBeanList.get(j);
                        if (studentBean1 != null && studentBean1.getId() == child) {
                            studentBeanList.remove(j);
                            break;
                        }
                    }

                    // An entry with no children is removed so that no empty selections are saved.
                    if (studentBeanList.size() <= 0)
                        selectData.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * @param fourList 数据源
     * @param classOneID  一级ID
     * @param classTwoID  二级ID
     * @param classThreeID 三级ID
     * @return 返回特定格式数据
     */
    @Nullable
    private List<TotalData> getDomain(List<AbilityFourInfo> fourList, Integer classOneID, Integer classTwoID, Integer classThreeID) {
        // Converts level four into the widget's TotalData format: each item starts expanded and
        // each level-five row starts selected, and rows carry their current level and name.
        if (fourList != null && fourList.size() > 0) {
            List<TotalData> list = new ArrayList<>();
            for (int i = 0; i < fourList.size(); i++) {
                AbilityFourInfo abilityBean = fourList.get(i);
                TotalData mTotalData = new TotalData();
                mTotalData.setClassFourName(Resources.setValue(abilityBean.getClassFourName(), "").toString());
                mTotalData.setExpand(true);
                //取出当前四级下边的五级数据
                List<AbilityFiveInfo> fiveList = abilityBean.getFiveList();
                if (fiveList != null && fiveList.size() > 0) {
                    //取出选中状态的五级数据集合
                    List<FiveData> mFiveDataList = new ArrayList<>();
                    for (int j = 0; j < fiveList.size(); j++) {
                        AbilityFiveInfo fiveBean = fiveList.get(j);
                        FiveData mFiveData = new FiveData();
                        mFiveData.setSelect(true);
                        mFiveData.setCurrentLevel(Resources.setValue(fiveBean.getCurrentLevel(), "").toString());
                        mFiveData.setClassFiveName(Resources.setValue(fiveBean.getClassFiveName(), "").toString());
                        // Students are attached only when selectData exists; otherwise
                        // setStudentBeanList is never called for the row.
                        if (selectData != null) {//当数据源不为空时，需要对数据打对钩
                            List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> mStudentBeanList = new ArrayList<>();
                            for (int k = 0; k < selectData.size(); k++) {
                                SelectData selectData1 = selectData.get(k);
                                //需要对其进行打勾操作
                                if (selectData1.getOneId().equals(classOneID) &&
                                        selectData1.getTwoId().equals(classTwoID) &&
                                        selectData1.getThreeId().equals(classThreeID) &&
                                        selectData1.getFourId().equals(abilityBean.getClassFourID()) &&
                                        selectData1.getFiveId().equals(fiveBean.getClassFiveID())) {
                                    //取出选中对数据集合
                                    List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = selectData1.getStudentBeanList();
                                    // Each stored student is looked up again in childList; a child
                                    // no longer in the class gets null and is left out of the
                                    // widget, though it stays in selectData.
                                    if (studentBeanList != null) {
                                        for (int l = 0; l < studentBeanList.size(); l++) {
                                            // Only the id is taken from the stored bean; name and
                                            // avatar come from the current student list.
                                            com.ixrizo.skcustom.MissionObserves.Bean.StudentBean studentBean = abilityTransition(studentBeanList.get(l).getId());
                                            if (studentBean != null) {
                                                mStudentBeanList.add(studentBean);
                                            }
                                        }
                                    }
                                }
                            }
                            mFiveData.setStudentBeanList(mStudentBeanList);
                        }
                        mFiveDataList.add(mFiveData);
                    }
                    mTotalData.setFiveList(mFiveDataList);
                }
                list.add(mTotalData);
            }
            return list;
        }
        // A null return tells getFourPageView to hide the widget.
        return null;
    }

    /**
     * 数据转换
     */
    private com.ixrizo.skcustom.MissionObserves.Bean.StudentBean abilityTransition(Integer childId) {
        // Linear search over childList by student id; it returns a checked bean for the first
        // match, or null when the list is missing or no id matches.
        if (childList != null) {
            com.ixrizo.skcustom.MissionObserves.Bean.StudentBean studentBean = new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
            for (int i = 0; i < childList.size(); i++) {
                StudentBean bean = childList.get(i);
                if (bean.getStudentID().equals(childId)) {
                    studentBean.setCheck(true);
                    studentBean.setId(bean.getStudentID());
                    studentBean.setName(bean.getRealName());
                    studentBean.setHeadimgurl(bean.getHeadImgUrl());
                    return studentBean;
                }
            }
        }
        return null;
    }


    /**
     * Opens the picker for one level-five row, passing its two, three, four and five indexes. On
     * confirm it updates both the widget and selectData for that row.
     */
    private void ChooseStudentBottomSheetPublic(final MissionObservesWeight missionObservesWeight,
                                                List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> TagChildList, int twoIndex, int threeIndex, int FourIndex, int FiveIndex) {
        // Creates the shared bottom-sheet picker, sets its title, fills it with the whole class
        // and shows it through the support fragment manager.
        ChooseStudentBottomSheetPublic mPublic = new ChooseStudentBottomSheetPublic(0);
        mPublic.setTitleHint("请选择小朋友")
                .setData(toPublicStudentBeans(TagChildList))
                .setOnClickSureListener(new ChooseStudentBottomSheetPublic.OnClickSureListener() {
                    @Override
                    public void onSure(List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> PublicStudentList) {
                        // Only checked children are kept, so unchecking everyone gives an empty
                        // list; getSelectData then removes the row's selection.
                        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> mStudentBeanList = new ArrayList<>();
                        for (int i = 0; i < PublicStudentList.size(); i++) {
                            if (PublicStudentList.get(i).isCheck()) {
                                com.ixrizo.skcustom.MissionObserves.Bean.StudentBean mStudentBean = new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
                                mStudentBean.setCheck(PublicStudentList.get(i).isCheck());
                                mStudentBean.setId(PublicStudentList.get(i).getId());
                                mStudentBean.setName(PublicStudentList.get(i).getName());
                                mStudentBean.setHeadimgurl(PublicStudentList.get(i).getHeadimgurl());
                                mStudentBean.setSex(PublicStudentList.get(i).getSex());
                                mStudentBeanList.add(mStudentBean);
                            }
                        }
                        // The widget is updated before selectData; both take the same list object.
                        missionObservesWeight.upDataChild(mStudentBeanList, FourIndex, FiveIndex);
                        // Records the picks against the tab indexes taken when the row was tapped,
                        // which getSelectData resolves in the category shown by the outer pager at
                        // confirm time.
                        getSelectData(mStudentBeanList, twoIndex, threeIndex, FourIndex, FiveIndex);
                    }
                })
                .show(getSupportFragmentManager(), "dialog");
    }


    /**
     * 数据转换
     */
    private List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> toPublicStudentBeans(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> TagChildList) {
        // Lists every child in the class for the picker, marking a child checked only when its id
        // appears in TagChildList; without childList the picker gets an empty list.
        List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> list = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean bean = new com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean();
                // The search stops at the first id match, and its check flag is copied as it
                // stands.
                if (TagChildList != null) {
                    for (int j = 0; j < TagChildList.size(); j++) {
                        if (TagChildList.get(j).getId() == Integer.valueOf(childList.get(i).getStudentID())) {
                            bean.setCheck(TagChildList.get(j).isCheck());
                            break;
                        }
                    }
                }
                bean.setName(childList.get(i).getRealName());
                bean.setSex(childList.get(i).getSex());
                bean.setHeadimgurl(childList.get(i).getHeadImgUrl());
                bean.setId(Integer.valueOf(childList.get(i).getStudentID()));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * @param beanList  返回的选中孩子集合
     * @param twoIndex  二级Tab索引
     * @param threeIndex 三级Tab索引
     * @param FourIndex  项索引
     * @param FiveIndex  子目标索引
     */
    private void getSelectData(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> beanList, int twoIndex, int threeIndex, int FourIndex, int FiveIndex) {
        // Creates the list lazily so the first pick works even when the caller passed no
        // selections.
        if (selectData == null) {
            selectData = new ArrayList<>();
        }
        //选取当前的对象，获取数据的单元
        AbilityData abilityData = getCurrentAbilityData();
        //拿到ID和姓名
        Integer classOneID = abilityData.getClassOneID();
        // Resolves ids and names from the tree by index, from level one down to level five. Any
        // index past its list throws here, before selectData is touched.
        String classOneName = abilityData.getClassOneName();
        Integer classTwoD = abilityData.getTwoInfoList().get(twoIndex).getClassTwoID();
        String classTwoName = abilityData.getTwoInfoList().get(twoIndex).getClassTwoName();
        Integer classThreeID = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getClassThreeID();
        String classThreeName = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getClassThreeName();
        Integer classFourID = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getFourList().get(FourIndex).getClassFourID();
        String classFourName = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getFourList().get(FourIndex).getClassFourName();
        Integer classFiveID = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getFourList().get(FourIndex).getFiveList().get(FiveIndex).getClassFiveID();
        String classFiveName = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getFourList().get(FourIndex).getFiveList().get(FiveIndex).getClassFiveName();
        String currentLevel = abilityData.getTwoInfoList().get(twoIndex).getThreeList().get(threeIndex).getFourList().get(FourIndex).getFiveList().get(FiveIndex).getCurrentLevel();
        // i is kept outside the loop: it stays below the list size only when a matching entry
        // ended the loop with break, which the add check below relies on.
        int i;
        boolean isDel = false;
        //判断已选列表里面有没有选择过后的对象
        for (i = 0; i < selectData.size(); i++) {
            // Looks for an entry with the same five ids; at most one is handled because each
            // branch breaks.
            SelectData selectData1 = selectData.get(i);
            if (selectData1.getOneId() == classOneID &&
                    selectData1.getTwoId().equals(classTwoD) &&
                    selectData1.getThreeId().equals(classThreeID) &&
                    selectData1.getFourId().equals(classFourID) &&
                    selectData1.getFiveId().equals(classFiveID)) {
                //说明已存在，只需更改孩子
                if (beanList.size() == 0) {
                    // A confirm with no children removes the existing selection; isDel stops the
                    // add step below from recreating it.
                    selectData.remove(i);
                    isDel = true;
                    break;
                } else {
                    // An existing entry keeps its list object, cleared and refilled in place, so
                    // other holders of that list see the new children.
                    List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = selectData1.getStudentBeanList();
                    studentBeanList.clear();
                    for (int j = 0; j < beanList.size(); j++) {
                        studentBeanList.add(beanList.get(j));
                    }
                    break;
                }
            }
        }

        // Adds a new entry only when the loop ran to the end with no match and children were
        // picked. Example: with two existing entries and no match, i ends at 2 and a new entry is
        // appended for a non-empty pick; an empty pick with no match changes nothing.
        if (i >= selectData.size() && !isDel && beanList.size() > 0) {
            //说明没有数据，需要添加孩子
            SelectData selectData1 = new SelectData();
            selectData1.setOneId(classOneID);
            selectData1.setOneName(classOneName);
            selectData1.setTwoId(classTwoD);
            selectData1.setTwoName(classTwoName);
            selectData1.setThreeId(classThreeID);
            selectData1.setThreeName(classThreeName);
            selectData1.setFourId(classFourID);
            selectData1.setFourName(classFourName);
            selectData1.setFiveId(classFiveID);
            selectData1.setFiveName(classFiveName);
            selectData1.setLevel(currentLevel);
            // The children are copied into a new list so the entry does not share the caller's
            // list.
            List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = new ArrayList<>();
            for (int j = 0; j < beanList.size(); j++) {
                studentBeanList.add(beanList.get(j));
            }
            selectData1.setStudentBeanList(studentBeanList);
            selectData.add(selectData1);
        }
    }

    /**
     * Maps the outer pager's current page to its cached category; it returns null beyond index 5
     * or when that category is not loaded.
     */
    private AbilityData getCurrentAbilityData() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            return abilityData1;
        } else if (currentItem == 1) {
            return abilityData2;
        } else if (currentItem == 2) {
            return abilityData3;
        } else if (currentItem == 3) {
            return abilityData4;
        } else if (currentItem == 4) {
            return abilityData5;
        } else if (currentItem == 5) {
            return abilityData6;
        } else {
            return null;
        }

    }

    @Override
    protected void listener() {
        // Both tab taps and swipes call judgeIsPost, so the data loads however the user reaches a
        // page; a load already cached is skipped.
        tl_class_one.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                judgeIsPost(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab and page positions are both zero-based here.
                judgeIsPost(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches a category only when its field is still null, so each category loads at most once
     * per screen. Positions 0 to 4 ask getAbilityList for id position + 1, for example position 2
     * loads category 3.
     */
    private void judgeIsPost(int position) {
        if (position == 0) {
            if (abilityData1 == null)
                getAbilityList(position + 1);
        } else if (position == 1) {
            if (abilityData2 == null)
                getAbilityList(position + 1);
        } else if (position == 2) {
            if (abilityData3 == null)
                getAbilityList(position + 1);
        } else if (position == 3) {
            if (abilityData4 == null)
                getAbilityList(position + 1);
        } else if (position == 4) {
            if (abilityData5 == null)
                getAbilityList(position + 1);
        } else if (position == 5) {
            // The sixth category comes from a separate endpoint.
            if (abilityData6 == null)
                getLearning();
        }
    }

    @Override
    protected void post() {
        // Read before any request, because getCount and the tab titles depend on it once the first
        // data arrives.
        abilityType = getIntent().getIntExtra("abilityType", 0);
        oneIndex = getIntent().getIntExtra("oneIndex", 1);
        // Earlier selections passed back in, so reopening the screen shows the children already
        // attached.
        selectData = getIntent().getParcelableArrayListExtra("selectData");
        // isAdd is false here, so an empty class prompts the user instead of closing the screen.
        getStudentList(false);
    }

    /**
     * Stores the fetched level-two list under the category field matching abilityId, with its id
     * and name, then rebuilds the outer pager and selects that tab. Ids outside 1 to 6 store
     * nothing, but the pager is still rebuilt.
     */
    private void parseData(Integer abilityId, List<AbilityTwoInfo> list) {
        if (abilityId == 1) {
            abilityData1 = new AbilityData();
            abilityData1.setClassOneID(abilityId);
            abilityData1.setClassOneName(class_one[0]);
            abilityData1.setTwoInfoList(list);
        } else if (abilityId == 2) {
            abilityData2 = new AbilityData();
            abilityData2.setClassOneID(abilityId);
            abilityData2.setClassOneName(class_one[1]);
            abilityData2.setTwoInfoList(list);
        } else if (abilityId == 3) {
            abilityData3 = new AbilityData();
            abilityData3.setClassOneID(abilityId);
            abilityData3.setClassOneName(class_one[2]);
            abilityData3.setTwoInfoList(list);
        } else if (abilityId == 4) {
            abilityData4 = new AbilityData();
            abilityData4.setClassOneID(abilityId);
            abilityData4.setClassOneName(class_one[3]);
            abilityData4.setTwoInfoList(list);
        } else if (abilityId == 5) {
            abilityData5 = new AbilityData();
            abilityData5.setClassOneID(abilityId);
            abilityData5.setClassOneName(class_one[4]);
            abilityData5.setTwoInfoList(list);
        } else if (abilityId == 6) {
            abilityData6 = new AbilityData();
            abilityData6.setClassOneID(abilityId);
            abilityData6.setClassOneName(class_one[5]);
            abilityData6.setTwoInfoList(list);
        }

        // Runs for every load, so each fetch rebuilds all outer pages and moves the selection to
        // the category just loaded.
        initData(abilityId);
    }


    /**
     * Fetches the level-two to level-five tree for one top-level category; a loading dialog covers
     * the request and is dismissed on success or failure.
     */
    private void getAbilityList(final Integer abilityId) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("abilityClassOneID", abilityId.toString());
        params.put("isNational", "1");
        params.put("isResearch", "1");
        AbilityApi.getAbilityList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    // The callback gives an untyped object, which is cast to the level-two list; a
                    // null response leaves the category uncached, so the next visit retries.
                    List<AbilityTwoInfo> list = (List<AbilityTwoInfo>) responseObj;
                    if (list != null) {
                        parseData(abilityId, list);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Failures go to the base class handler; the category field stays null.
                MissionObservesItemOneSelectAbility.super.onFailure(failuer);
            }
        });

    }


    /**
     * Same request shape as getAbilityList, with category 6 fixed and a separate endpoint; the
     * result is always stored as category 6.
     */
    private void getLearning() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("abilityClassOneID", "6");
        params.put("isNational", "1");
        params.put("isResearch", "1");
        AbilityApi.getLearning(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    List<AbilityTwoInfo> list = (List<AbilityTwoInfo>) responseObj;
                    if (list != null) {
                        parseData(6, list);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                MissionObservesItemOneSelectAbility.super.onFailure(failuer);
            }
        });
    }

    /**
     * Loads the class's students, which must come before any ability data because the picker and
     * the child lookups read childList. isAdd marks a reload after returning from student
     * management.
     */
    private void getStudentList(boolean isAdd) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("showMode", "2");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    StudentList studentList = (StudentList) responseObj;
                    // Only a non-empty class goes on to load the starting category; the list is
                    // replaced on every successful load.
                    if (studentList.getList() != null && studentList.getList().size() > 0) {
                        childList = studentList.getList();
                        getAbilityList(oneIndex);
                    } else {
                        // After a return from student management with the class still empty, the
                        // screen closes rather than prompting again.
                        if (isAdd) finish();
                        else {
                            ShowDialog("班级还没有小朋友，请先添加小朋友~",
                                    JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                                        @Override
                                        public void method() {
                                            Intent intent = new Intent();
                                            intent.setClass(MissionObservesItemOneSelectAbility.this, StudentManagement.class);
                                            // The back code is passed so the student screen can
                                            // answer with it, which the launcher callback checks
                                            // before reloading.
                                            intent.putExtra("CallBackCode", MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                                            startActivityLaunch.launch(intent);
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                MissionObservesItemOneSelectAbility.super.onFailure(failuer);
            }
        });
    }

}
