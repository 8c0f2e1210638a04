/*
 * Two POST wrappers over RequestMode: one for the observation list, parsed as
 * MissionObservesPostAll, and one for lesson info, parsed as LessonInfoALL.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostAll;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;

public class MissionObservesApi {
    /**
     * 园区内班级、老师获取观察列表，
     * <br>
     * 开园后，家长可以获取当前学生的
     * @param requestParams
     * @param responseCallback
     */
    public static void list(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/observation/list",requestParams,responseCallback, MissionObservesPostAll.class);
    }

    public static void info(RequestParams requestParams, ResponseCallback responseCallback){
        // Sits in this class though its path is under /nursery/lesson, not /nursery/observation;
        // it sends whatever request params the caller builds.
        RequestMode.postRequest("/nursery/lesson/info",requestParams,responseCallback, LessonInfoALL.class);
    }
}
