/*
 * Static helpers for ability record screens. Report types 1 to 5 map to a text color int and to a
 * background drawable. The popup action list for a report is built from the teacher's role,
 * whether they wrote it, and its status. Picked image and video items are turned into Photo
 * objects: getPhoto loops over the items and calls getSinglePhoto for each. getSinglePhoto
 * rethrows any failure unchecked, and getPhoto catches it per item, logs it and skips that item,
 * so the result can be shorter than the input.
 */
package com.ixrizo.FiveTo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupValuesItem;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotoEnum;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Library {

    /**
     * 根据报告类型获取字体颜色
     * @param reportType 报告类型
     */
    public static int getTextColor(Integer reportType) throws Exception {
        // -1 is returned for a null type and for any type outside 1 to 5. As an ARGB int, -1 is
        // 0xFFFFFFFF, which Android reads as opaque white.
        int color = -1;
        if(reportType == null) {
            return color;
        }
        switch (reportType) {
            case 1:
                // This eight-digit form is parsed as alpha plus RGB. The six-digit strings below
                // are read as opaque RGB.
                color = Color.parseColor("#ffff6666");
                break;
            case 2:
                color = Color.parseColor("#99CCFF");
                break;
            case 3:
                color = Color.parseColor("#FFCC00");
                break;
            case 4:
                color = Color.parseColor("#FF9966");
                break;
            case 5:
                color = Color.parseColor("#99CC66");
                break;
        }
        return color;
    }


    /**
     * 根据报告类型获取背景颜色
     * @param reportType 报告类型
     */
    public static Drawable getTextBackgroundColor(Context context , Integer reportType) throws Exception {
        // Null is returned for a null type and for any type outside 1 to 5, so callers must handle
        // a missing background.
        Drawable background = null;
        if(reportType == null) {
            return background;
        }
        switch (reportType) {
            case 1:
                background = context.getResources().getDrawable(R.drawable.ability_record_healthy);
                break;
            case 2:
                background = context.getResources().getDrawable(R.drawable.ability_record_language);
                break;
            case 3:
                background = context.getResources().getDrawable(R.drawable.ability_record_society);
                break;
            case 4:
                background = context.getResources().getDrawable(R.drawable.ability_record_science);
                break;
            case 5:
                background = context.getResources().getDrawable(R.drawable.ability_record_art);
                break;
        }
        return background;
    }

    /**
     * 根据用户角色和报告状态 , 获取下拉列表的操作项
     * @param roleType 用户角色ID
     * @param isAthour 是否是作者
     * @param status 当前报告的状态
     */
    public static List<PopupItem> getPopupContent(int roleType , boolean isAthour  , int status) {
        // names and icons are parallel arrays: index i of one belongs with index i of the other.
        // Reordering one array without the other gives an entry the wrong icon.
        String[] names = {"编辑","删除","分享家长","取消分享","提交审核","撤销审核","通过审核","不通过审核","通过审核并发送家长"};
        int[] icons = {
                R.mipmap.record_compile, // 与 names 一一对应的图标
                R.mipmap.record_delete,
                R.mipmap.record_share_right,
                R.mipmap.record_share_wrong,
                R.mipmap.record_audit_submit,
                R.mipmap.record_audit_annul,
                R.mipmap.record_audit_right,
                R.mipmap.record_audit_wrong,
                R.mipmap.record_audit_share_right};

        // The list stays empty in these cases: a role other than 3 or 4, role 4 when not the
        // author, or a status with no case below.
        List<PopupItem> list = new ArrayList<>();
        switch (roleType) {   // 当前老师的角色类型
            case 3: // 科目老师
                if(isAthour) { // 作者老师
                    switch (status) { // 当前报告的状态
                        case 2:
                            // Each PopupValuesItem takes the matched status as its first argument.
                            // The second is a code where -1 goes with edit and -2 with delete. The
                            // other codes vary by status: share is 12 from statuses 2, 5 and 8 but
                            // 13 from 9.
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(2,12))); // 分享家长
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(2,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(2,-2))); // 删除
                            break;
                        case 5:
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(5,12))); // 分享家长
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(5,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(5,-2))); // 删除
                            break;
                        case 7:
                            list.add(new PopupItem(icons[6],names[6],new PopupValuesItem(7,9))); // 通过审核
                            list.add(new PopupItem(icons[8],names[8],new PopupValuesItem(7,13))); // 通过审核并发送给家长
                            list.add(new PopupItem(icons[7],names[7],new PopupValuesItem(7,10))); // 不通过审核
                            break;
                        case 8:
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(8,12))); // 分享家长
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(8,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(8,-2))); // 删除
                            break;
                        case 9: // 班级老师审核通过状态
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(9,13))); // 分享家长
                            list.add(new PopupItem(icons[5],names[5],new PopupValuesItem(9,7))); // 撤销审核
                            break;
                        case 11: // 班主任审核并发送 给家长
                            list.add(new PopupItem(icons[8],names[8],new PopupValuesItem(11,13))); // 通过审核并发送给家长
                            break;
                        case 12:
                            list.add(new PopupItem(icons[3],names[3],new PopupValuesItem(12,5))); // 取消分享
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(12,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(12,-2))); // 删除
                            break;
                        case 13:
                            list.add(new PopupItem(icons[3],names[3],new PopupValuesItem(13,9))); // 取消分享
                            break;
                    }
                } else { // 其他科目老师
                    // A subject teacher who is not the author gets the same review and share
                    // entries as the author for statuses 7, 9, 11 and 13. They get no entries for
                    // other statuses, and never edit or delete.
                    switch (status) { // 当前报告的状态
                        case 7: // 通过审核 班级老师审核
                            list.add(new PopupItem(icons[6],names[6],new PopupValuesItem(7,9))); // 通过审核
                            list.add(new PopupItem(icons[8],names[8],new PopupValuesItem(7,13))); // 通过审核并发送给家长
                            list.add(new PopupItem(icons[7],names[7],new PopupValuesItem(7,10))); // 不通过审核
                            break;
                        case 9:
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(9,13))); // 分享家长
                            list.add(new PopupItem(icons[5],names[5],new PopupValuesItem(9,7))); // 撤销审核
                            break;
                        case 11: // 班主任审核并发送 给家长
                            list.add(new PopupItem(icons[8],names[8],new PopupValuesItem(11,13))); // 通过审核并发送给家长
                            break;
                        case 13:
                            list.add(new PopupItem(icons[3],names[3],new PopupValuesItem(13,9))); // 取消分享
                            break;
                    }
                }

                break;
            // For the head teacher role, only the author branch adds entries. A non-author head
            // teacher always gets an empty list.
            case 4: // 班主任
                if(isAthour) { // 作者老师
                    switch (status) { // 当前报告的状态
                        case 1:
                            // Submitting for review carries code 7 from statuses 1 and 10, but
                            // code 11 from statuses 4 and 14.
                            list.add(new PopupItem(icons[4],names[4],new PopupValuesItem(1,7))); // 提交审核
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(1,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(1,-2))); // 删除
                            break;
                        case 4:
                            list.add(new PopupItem(icons[4],names[4],new PopupValuesItem(4,11))); // 提交审核
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(4,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(4,-2))); // 删除
                            break;
                        case 7:
                            // The revoke entry carries code 1 from statuses 7 and 9, but code 4
                            // from status 11.
                            list.add(new PopupItem(icons[5],names[5],new PopupValuesItem(7,1))); // 撤销审核
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(7,-2))); // 删除
                            break;
                        case 9: // 班级老师审核通过状态
                            list.add(new PopupItem(icons[2],names[2],new PopupValuesItem(9,13))); // 分享家长
                            list.add(new PopupItem(icons[5],names[5],new PopupValuesItem(9,1))); // 撤销审核
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(9,-2))); // 删除
                            break;
                        case 10: //  班级老师审核失败
                            list.add(new PopupItem(icons[4],names[4],new PopupValuesItem(10,7))); // 提交审核
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(10,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(10,-2))); // 删除
                            break;
                        case 11: // 班主任审核并发送 给家长
                            list.add(new PopupItem(icons[5],names[5],new PopupValuesItem(11,4))); // 撤销审核
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(11,-2))); // 删除
                            break;
                        case 13: // 分享家长
                            list.add(new PopupItem(icons[3],names[3],new PopupValuesItem(13,4))); // 取消分享
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(13,-2))); // 删除
                            break;
                        case 14:
                            list.add(new PopupItem(icons[4],names[4],new PopupValuesItem(14,11))); // 提交审核
                            list.add(new PopupItem(icons[0],names[0],new PopupValuesItem(14,-1))); // 编辑
                            list.add(new PopupItem(icons[1],names[1],new PopupValuesItem(14,-2))); // 删除
                            break;
                    }
                }

                break;
        }
        return list;
    }


    /**
     * Selects the branch in getSinglePhoto. getPhoto picks VIDEO only when the item's type is
     * EasyPhotoEnum.VIDEO, and PICTURE for every other type.
     */
    public enum Mode {
        PICTURE,
        VIDEO,
    }

    /**
     * 选择的图片 和 视频 集合 转成 photos 集合
     */
    public static ArrayList<Photo> getPhoto(List<EasyPhotosInterface> photoAndVideoInterfaces ) {
        // A null or empty input returns null, not an empty list, so callers must check for null.
        if(photoAndVideoInterfaces != null && photoAndVideoInterfaces.size() > 0 ) {
            ArrayList<Photo> photos = new ArrayList<>();
            for(int i = 0 ; i < photoAndVideoInterfaces.size() ; i++) {
                EasyPhotosInterface photoAndVideoInterface = photoAndVideoInterfaces.get(i);
                // Each item is converted inside its own try, so one failing item does not stop the
                // rest of the loop.
                try {
                    photos.add(photoAndVideoInterface.getType() == EasyPhotoEnum.VIDEO ?
                            getSinglePhoto(photoAndVideoInterface, Mode.VIDEO) :
                            getSinglePhoto(photoAndVideoInterface, Mode.PICTURE)); // 按类型逐个转换图片或视频
                } catch (Exception e) {
                    // The failed item is logged under the tag "Resources" and left out of the
                    // result. An Error is not caught here and leaves the method.
                    mLog.printJson("Resources" , "photos为空" ,e.getMessage());
                }
            }
            return photos;
        }
        return null;
    }

    /**
     * 将单个图片或视频转成 Photo
     */
    public static Photo getSinglePhoto(EasyPhotosInterface item, Mode mode) {
        try {
            Photo photo;
            if (mode == Mode.PICTURE) { // 如果是图片
                // For a picture, the path string serves as both the Uri and the path. Size,
                // dimensions and time fields are zero, and the type is fixed to "jpeg/png".
                photo = new Photo(Resources.setValue(item.getName(), -1).toString(),
                        Uri.parse(Resources.setValue(item.getPath(), "").toString()), Resources.setValue(item.getPath(), "").toString(),
                        0L, 0, 0, 0, 0L, 0L, "jpeg/png", false, true);
            } else {
                // For a video, the duration is read from the file at the item's path. When the
                // duration key is absent, extractMetadata returns null and Long.valueOf throws
                // NumberFormatException.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                retriever.setDataSource(Resources.setValue(item.getPath(), "").toString(), new HashMap<String, String>());
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long duration = Long.valueOf(durationText);

                // Unlike the picture branch, the Uri comes from getUri while the path comes from
                // getPath. The parsed duration is the only non-zero numeric value, and the type is
                // fixed to "video/mp4".
                photo = new Photo(Resources.setValue(item.getName(), -1).toString(),
                        Uri.parse(Resources.setValue(item.getUri(), "").toString()), Resources.setValue(item.getPath(), "").toString(),
                        0L, 0, 0, 0, 0L, duration, "video/mp4", false, true);

                } finally {
                    // Releasing in finally frees the retriever even when setDataSource or parsing
                    // throws.
                    retriever.release();
                }
            }
            return photo;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged without this method
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常, 原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable propagates. The method never returns normally. The RuntimeException return
        // type lets callers write "throw sneakyThrow(...)" so the compiler treats that line as
        // ending the path.
        throw (T) thrown;
    }


}
