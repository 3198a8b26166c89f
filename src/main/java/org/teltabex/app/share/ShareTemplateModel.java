/*
 * Builds the ordered card sections for a share image. getTemplateList picks sections by a layout
 * type from 0 to 3 and gives two type-specific sections, always followed by an appName footer.
 * Types 2 and 3 also pick one of four background drawables at random. Each model reports its
 * enum's int through getItemType, which a MultiItemEntity list adapter uses to choose the row's
 * view.
 */
package org.teltabex.app.share;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.teltabex.app.R;

public class ShareTemplateModel implements MultiItemEntity {

    /**
     * Section kinds. Each carries a distinct int from 1 to 12 that becomes the row's item type, so
     * the numbers must stay unique.
     */
    public enum TemplateModel {

        contentTop (1),
        userqr(2),
        contentBottom(3),
        qrimage(4),
        rectImage(5),
        rectQrImage(6),
        longImage(7),
        longImageQrImage(8),
        appName(9),
        biblePlanDeital(10),
        finishedDayPlan(11),
        share_group(12),
        ;

        private final int type;
        TemplateModel(int type){
            this.type =type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Background drawable resource for image sections. -1 means none was assigned, which holds for
     * every section except rectImage and longImage.
     */
    int drawable = -1;
    TemplateModel itemType;
    public ShareTemplateModel(TemplateModel itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType.getType();
    }

    /**
     * Any type other than 0 to 3 yields a one-item list holding only appName.
     */
    public static List<ShareTemplateModel> getTemplateList(int type) {
        List<ShareTemplateModel> list = new ArrayList<ShareTemplateModel>();
        if (type == 0) {
            list.add(new ShareTemplateModel(TemplateModel.contentTop));
            list.add(new ShareTemplateModel(TemplateModel.userqr));
        }
        else if( type == 1) {
            list.add(new ShareTemplateModel(TemplateModel.contentBottom));
            list.add(new ShareTemplateModel(TemplateModel.qrimage));
        }
        else if( type == 2) {
            ShareTemplateModel model =  new ShareTemplateModel(TemplateModel.rectImage);
            // nextInt(4) returns 0 to 3, so each of the four backgrounds is equally likely. A
            // fresh Random is made on each call.
            int i = new Random(  ).nextInt(4);
            if( i==0 ) {
                model.drawable = R.drawable.rect_0;
            }
            else if( i==1 ) {
                model.drawable = R.drawable.rect_1;
            }
            else if( i==2 ) {
                model.drawable = R.drawable.rect_2;
            }
            else {
                model.drawable = R.drawable.rect_3;
            }
            list.add(model);
            list.add(new ShareTemplateModel(TemplateModel.rectQrImage));

        }
        else if( type == 3) {
            ShareTemplateModel model =  new ShareTemplateModel(TemplateModel.longImage);
            int i = new Random(  ).nextInt(4);
            if( i==0 ) {
                model.drawable = R.drawable.rect_00;
            }
            else if( i==1 ) {
                model.drawable = R.drawable.rect_11;
            }
            else if( i==2 ) {
                model.drawable = R.drawable.rect_22;
            }
            else {
                model.drawable = R.drawable.rect_33;
            }
            list.add(model);
            list.add(new ShareTemplateModel(TemplateModel.longImageQrImage));

        }
        list.add(new ShareTemplateModel(TemplateModel.appName));
        return list;
    }
}
