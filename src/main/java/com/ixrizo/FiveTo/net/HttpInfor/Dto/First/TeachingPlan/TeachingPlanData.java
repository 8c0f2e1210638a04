package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;

/**
 * The park's teaching plan list (the lessonPark/getList reply): a page of plans, the same shape as the
 * hot list, TeachingPlanListBean.
 */
public class TeachingPlanData extends TeachingPlanListBean {
}
