/*
 * Keeps five string filters (keyWord, isDraft, isCheck, isSend, queryTimeType) and a firstLoad
 * flag. UpdateData replaces all the filters at once and sets firstLoad, while the individual
 * setters change one value at a time. No field is parcelled or checked.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

public class StateData {
    private boolean firstLoad;
    private String keyWord;
    private String isDraft;
    private String isCheck;
    private String isSend;
    private String queryTimeType;

    /**
     * Has three outcomes. When isChangeDATA is false, firstLoad becomes false and the filters stay
     * as they are. When isChangeDATA and status are both true, firstLoad becomes true and every
     * argument is copied, null included. When isChangeDATA is true and status is false, nothing
     * changes. For example, UpdateData(true, true, null, "1", …) clears keyWord and sets isDraft
     * to "1".
     */
    public void UpdateData(boolean isChangeDATA,boolean status, String keyWord, String isDraft, String isCheck, String isSend, String queryTimeType) {

        if(isChangeDATA){
        if(status){
            firstLoad = true;
            if(keyWord==null){
                this.keyWord = null;
            }else{
                this.keyWord = keyWord;
            }
            if(isDraft==null){
                this.isDraft = null;
            }else{
                this.isDraft = isDraft;
            }

            if(isCheck==null){
                this.isCheck = null;
            }else{
                this.isCheck = isCheck;
            }

            if(isSend==null){
                this.isSend = null;
            }else{
                this.isSend = isSend;
            }

            if(queryTimeType==null){
                this.queryTimeType = null;
            }else{
                this.queryTimeType = queryTimeType;
            }
            }
        }else{
            // isChangeDATA is false in this branch, so firstLoad always becomes false here.
            firstLoad = isChangeDATA;
        }
    }



    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Stores the argument as given, so passing null clears the keyword.
     */
    public void setKeyWord(String keyWord) {
        if(keyWord==null){
            this.keyWord = null;
        }else{
            this.keyWord = keyWord;
        }

    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        if(isDraft==null){
            this.isDraft = null;
        }else{
            this.isDraft = isDraft;
        }
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        if(isCheck==null){
            this.isCheck = null;
        }else{
            this.isCheck = isCheck;
        }
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        if(isSend==null){
            this.isSend = null;
        }else{
            this.isSend = isSend;
        }
    }

    public String getQueryTimeType() {
        return queryTimeType;
    }

    /**
     * Like the other setters, it leaves firstLoad untouched; only UpdateData and setFirstLoad
     * change that flag.
     */
    public void setQueryTimeType(String queryTimeType) {
        if(queryTimeType==null){
            this.queryTimeType = null;
        }else{
            this.queryTimeType = queryTimeType;
        }
    }
}
