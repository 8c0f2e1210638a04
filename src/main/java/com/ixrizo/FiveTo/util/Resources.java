/*
 * Static helpers that turn record and user values into display resources. They pick an avatar by
 * sex, and a text colour and background drawable by a type from 1 to 5. They build an action menu
 * of PopupItem entries from role, ownership and data status. They also turn an AttachInfo list
 * into Photo objects for the photo picker, and give a fallback for null or empty values. The
 * methods share no state and can be called in any order.
 */
package com.ixrizo.FiveTo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupValuesItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class Resources {
    /**
     * Sex 1 and null give head_boy; any other non-null value gives head_girl.
     */
    public static Drawable getHeaderImg(Context context,Integer sex){
        if(sex!=null){
            if(sex == 1)
                return context.getResources().getDrawable(R.mipmap.head_boy);
            return context.getResources().getDrawable(R.mipmap.head_girl);
        }
        return context.getResources().getDrawable(R.mipmap.head_boy);
    }
    /**
     * Returns obj2 when obj is null or equals the empty string, otherwise obj itself. For example,
     * ("", "n/a") gives "n/a" and ("x", "n/a") gives "x".
     */
    public static Object setValue(Object obj,Object obj2){
        if(obj == null || obj.equals(""))
            obj = obj2;
        return obj;
    }

    /**
     * The first colour string has eight hex digits (alpha first), and the others have six, which
     * parseColor treats as fully opaque.
     */
    public static int getTextColor(Integer type) throws Exception{
        if(type!=null){
            switch (type){
                case 1:
                    return Color.parseColor("#ffff6666");//健康领域颜色
                case 2:
                    return Color.parseColor("#99CCFF");
                case 3:
                    return Color.parseColor("#FFCC00");
                case 4:
                    return Color.parseColor("#FF9966");
                case 5:
                    return Color.parseColor("#99CC66");
            }
        }
        // Null or any type outside 1 to 5 falls through to -1, which as an ARGB int is 0xFFFFFFFF,
        // opaque white.
        return -1;
    }

    public static Drawable getTextBackgroundColor(Context context,Integer type) throws Exception{
        if(type!=null){
            switch (type){
                case 1:
                    return context.getResources().getDrawable(R.drawable.ability_record_healthy);
                case 2:
                    return context.getResources().getDrawable(R.drawable.ability_record_language);
                case 3:
                    return context.getResources().getDrawable(R.drawable.ability_record_society);
                case 4:
                    return context.getResources().getDrawable(R.drawable.ability_record_science);
                case 5:
                    return context.getResources().getDrawable(R.drawable.ability_record_art);
            }
        }
        // Null or a type outside 1 to 5 gives null, so callers must check before setting it as a
        // background.
        return null;
    }

    /**
     * Builds the action menu for a record. Only roleType 3 and 4 produce items; any other roleType,
     * or a status without a branch, returns an empty list, never null. Items appear in the order
     * they are added.
     */
    public static List<PopupItem> getPopupContent(int roleType, boolean isSelf, int data_status){
        // values and resIds are parallel arrays: the label at index i is always paired with the
        // icon at index i, so both must be edited together.
        String values[] = {"编辑","删除","分享家长","取消分享","提交审核","撤销审核","通过审核","不通过审核","通过审核并发送家长"};
        int resIds[] = {R.mipmap.record_compile,R.mipmap.record_delete,R.mipmap.record_share_right,R.mipmap.record_share_wrong,
                R.mipmap.record_audit_submit,R.mipmap.record_audit_annul,R.mipmap.record_audit_right,R.mipmap.record_audit_wrong,R.mipmap.record_audit_share_right};
        List<PopupItem> items = new ArrayList<>();
        if(roleType ==3){
            if(isSelf ){
                if(data_status == 2){
                    // In every branch the first PopupValuesItem argument repeats data_status.
                    // Every edit item carries -1 as its second argument and every delete item
                    // carries -2.
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(2,12)));//分享家长
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(2,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(2,-2)));//删除
                }else if(data_status == 5){
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(5,12)));//分享家长
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(5,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(5,-2)));//删除
                }else if(data_status == 7){
                    // The order of adding is the order shown: for status 7 the menu lists the two
                    // pass items before the fail item.
                    items.add(new PopupItem(resIds[6],values[6],new PopupValuesItem(7,9)));//通过审核
                    items.add(new PopupItem(resIds[8],values[8],new PopupValuesItem(7,13)));//通过审核并发送家长
                    items.add(new PopupItem(resIds[7],values[7],new PopupValuesItem(7,10)));//不通过审核
                }else if(data_status == 8){
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(8,12)));//分享家长
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(8,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(8,-2)));//删除
                }else if(data_status == 9){
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(9,13)));//分享家长
                    items.add(new PopupItem(resIds[5],values[5],new PopupValuesItem(9,7)));//撤销审核
                }else if(data_status == 11){
                    items.add(new PopupItem(resIds[8],values[8],new PopupValuesItem(11,13)));//通过审核并发送家长
                }else if(data_status == 12){
                    items.add(new PopupItem(resIds[3],values[3],new PopupValuesItem(12,5)));//取消分享
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(12,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(12,-2)));//删除
                }else if(data_status == 13 ){
                    items.add(new PopupItem(resIds[3],values[3],new PopupValuesItem(13,9)));//取消分享
                }
            }else {
                if(data_status == 7){
                    items.add(new PopupItem(resIds[6],values[6],new PopupValuesItem(7,9)));//通过审核
                    items.add(new PopupItem(resIds[8],values[8],new PopupValuesItem(7,13)));//通过审核并发送家长
                    items.add(new PopupItem(resIds[7],values[7],new PopupValuesItem(7,10)));//不通过审核
                }else if(data_status == 9){
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(9,13)));//分享家长
                    items.add(new PopupItem(resIds[5],values[5],new PopupValuesItem(9,7)));//撤销审核
                }else if(data_status == 11){
                    items.add(new PopupItem(resIds[8],values[8],new PopupValuesItem(11,13)));//通过审核并发送家长
                }else if(data_status == 13 ){
                    items.add(new PopupItem(resIds[3],values[3],new PopupValuesItem(13,9)));//取消分享
                }
            }
        }else if(roleType == 4){
            // A roleType 4 record that is not the user's own has no else branch, so it gets an
            // empty list.
            if(isSelf){
                if(data_status == 1){
                    items.add(new PopupItem(resIds[4],values[4],new PopupValuesItem(1,7))); //提交审核
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(1,-1)));
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(1,-2)));
                }else if(data_status == 4){
                    items.add(new PopupItem(resIds[4],values[4],new PopupValuesItem(4,11))); //提交审核
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(4,-1)));
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(4,-2)));
                }else if(data_status == 7){
                    // Status 7 for roleType 4 offers withdraw and delete but no edit item.
                    items.add(new PopupItem(resIds[5],values[5],new PopupValuesItem(7,1))); //撤销审核
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(7,-2))); //删除
                }else if(data_status == 9){
                    items.add(new PopupItem(resIds[2],values[2],new PopupValuesItem(9,13)));//分享家长
                    items.add(new PopupItem(resIds[5],values[5],new PopupValuesItem(9,1)));//撤销审核
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(9,-2)));//删除
                }else if(data_status == 10){
                    items.add(new PopupItem(resIds[4],values[4],new PopupValuesItem(10,7))); //提交审核
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(10,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(10,-2)));//删除
                }else if(data_status == 11){
                    items.add(new PopupItem(resIds[5],values[5],new PopupValuesItem(11,4)));//撤销审核
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(11,-2)));//删除
                }else if(data_status == 13 ){
                    items.add(new PopupItem(resIds[3],values[3],new PopupValuesItem(13,4)));//取消分享
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(13,-2)));//删除
                }else if(data_status == 14){
                    items.add(new PopupItem(resIds[4],values[4],new PopupValuesItem(14,11)));//提交审核
                    items.add(new PopupItem(resIds[0],values[0],new PopupValuesItem(14,-1)));//编辑
                    items.add(new PopupItem(resIds[1],values[1],new PopupValuesItem(14,-2)));//删除
                }
            }
        }
        return items;
    }

    public static ArrayList<Photo> getPhoto(List<AttachInfo> data){
        // A null or empty list returns null, not an empty list, so callers must handle null.
        if(data!= null&& data.size()>0){
            ArrayList<Photo> result =  new ArrayList();
            for (int i = 0;i<data.size();i++) {
                AttachInfo item = data.get(i);
                // Only the path url comes from AttachInfo. The other constructor fields are fixed
                // as null, zeros and a final true for every photo.
                result.add(new Photo(null,null,item.getPathUrl(),0,0,0,0,0,0,null,true));
            }
            return result;
        }else return null;

    }
}
