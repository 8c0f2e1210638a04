package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;

import java.util.List;

/**
 * The comments of a post, record or report, as the getComments and addComments calls return
 * them.
 */
public class Comment {
    private List<CommentInfo> list;

    public List<CommentInfo> getList() {
        return list;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }
}
