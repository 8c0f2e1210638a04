package com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan;

import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanData;
import java.util.List;

/**
 * A page of teaching plans (the lessonStore/getList reply).
 */
public class TeachingPlanListBean {
    private List<TeachingPlanData> list;

    public List<TeachingPlanData> getList() {
        return list;
    }
}
