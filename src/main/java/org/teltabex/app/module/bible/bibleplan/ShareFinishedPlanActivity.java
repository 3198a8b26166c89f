/*
 * Builds a shareable completion card for a finished reading plan and offers a row of share targets
 * below it. The plan comes through the static currentModel, which startActivty sets before
 * launching, so onCreate expects it to be non-null. onCreate fills the QR code, plan image, title,
 * the user's completion line and a three-cell stats grid, then sets up the share list. Tapping a
 * target renders shareBackView to a bitmap, then opens the system chooser, saves the image to the
 * gallery, or passes it to the tapped ShareModel.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.share.ShareCardAdapter;
import org.teltabex.app.share.ShareMedia;
import org.teltabex.app.share.ShareModel;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ViewUtils;

public class ShareFinishedPlanActivity extends AbsMusicControlActivity {
    /**
     * Static handoff from startActivty to onCreate; it is not stored in the intent.
     */
    private static MyReadingPlanMetaModel currentModel;
    private View shareBackView;

    public static void startActivty(Context context, MyReadingPlanMetaModel aModel){
        currentModel = aModel;
        Intent intent = new Intent(context, ShareFinishedPlanActivity.class);
        context.startActivity(intent) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_bible_plan_success_layout);
        shareBackView = findViewById(R.id.share_back_image);

        ImageView qrImage = findViewById(R.id.share_qr_image);
        qrImage.setImageBitmap(currentModel.getPlanBase().createQRImage());
        //计划缩略图
        ImageView articleImage = findViewById(R.id.share_plan_image);
        List<Transformation> transformations1 = new ArrayList<>();
        transformations1.add(new RoundedCornersTransformation(8, 0));
        Picasso.get().load(currentModel.getPlanBase().imageUrl).transform(transformations1).into(articleImage);

        //标题
        TextView label = findViewById(R.id.share_plan_title);
        label.setText(currentModel.getPlanBase().name);

        label = findViewById(R.id.share_plan_chapter_info);
        String value = "读经计划·" + currentModel.getPlanBase().chapterForDayValue();
        label.setText(value);

        //我的姓名和完成日期
        TextView userName = findViewById(R.id.share_user_name);
        UserInfo model = UserManager.Companion.getInstance().getUserInfo();
        // Uses the record's end date, formatted as year, month and day with Chinese unit
        // characters.
        String successStr = DateUtils.getDateFormatter(currentModel.getRecordBaseData().endDate(),"yyyy年MM月dd日");
        // Without a logged-in user, the name line and avatar keep their layout defaults.
        if(model != null){
            String infoStr = model.getNickname() + " 于" + successStr + "完成";
            userName.setText(infoStr);

            ImageView userImage = findViewById(R.id.share_user_image);
            //头像 (none yet: Picasso takes no empty path, a null one leaves the default)
            List<Transformation> transformations = new ArrayList<>();
            transformations.add(new CropCircleTransformation());
            Picasso.get().load(TextUtils.isEmpty(model.getIcon()) ? null : model.getIcon()).transform(transformations).into(userImage);
        }


        //三个数据
        String daywykey;
        // A day-unit plan labels its first stat as days read; any other unit labels it as weeks.
        if(currentModel.getPlanBase().planUnit() == PlanBaseItemModel.PlanUnit.day){
            daywykey = "读经天数";
        }else{
            daywykey = "读经周数";
        }
        GridView gridView = findViewById(R.id.grid_view);
        UserSuccessInfoGridAdapter adapter = new UserSuccessInfoGridAdapter(this);
        adapter.setList(createSuccessList(daywykey));
        gridView.setAdapter(adapter);


        //分享列表
        configSharePadView();
    }

    /**
     * Returns exactly three entries in display order: plan length under the given label, total
     * time from the record, and the plan's reader count.
     */
    private List<UserPlanMapModel> createSuccessList(String daykey){
        List<UserPlanMapModel> mapValue = new ArrayList<>();
        UserPlanMapModel model = new UserPlanMapModel(daykey);
        model.value = currentModel.getPlanBase().getDaysCount(-1);
        mapValue.add(model);
        model = new UserPlanMapModel("累计用时");
        model.value = currentModel.getRecordBaseData().getSucessBuilder();
        mapValue.add(model);
        model = new UserPlanMapModel("已读人数");
        // The size and bold spans cover only the digits present before the suffix is appended. For
        // example, readCount 120 gives 120 at 28dp in bold, followed by the person character.
        SpannableStringBuilder bif = new SpannableStringBuilder();
        bif.append(String.valueOf(currentModel.getPlanBase().readCount));
        bif.setSpan(new AbsoluteSizeSpan(28, true), 0, bif.length(), 0);
        bif.setSpan(new StyleSpan(Typeface.BOLD), 0, bif.length(), 0);
        bif.append("人");
        model.value = bif;
        mapValue.add(model);

        return mapValue;
    }

    private void configSharePadView(){
        ShareFinishedPlanActivity activity = this;
        RecyclerView shareList = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shareList.setLayoutManager(layoutManager);
        ShareCardAdapter adapter = new ShareCardAdapter(ShareModel.createList(false, true));
        shareList.setAdapter(adapter);
        // Listens for child clicks on share items through the adapter library's touch listener.
        shareList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareModel model = (ShareModel) adapter.getItem(position);
                if(model == null){
                    return;
                }

                // The card is captured fresh on each tap, so it reflects whatever the view
                // currently shows.
                Bitmap bitmap = ViewUtils.getBitmapFromView(shareBackView);
                if(model.media == ShareMedia.more){
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // insertImage returns null when the gallery insert fails; in that case the tap
                    // ends without opening a chooser. The title is IMG followed by the current
                    // time.
                    String insertedPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
                    if(insertedPath == null){
                        return;
                    }
                    Uri imageUri = Uri.parse(insertedPath);

                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                    String shareTitle = "我的分享";
                    // Falls back to a generic title when the plan is unavailable.
                    if(currentModel != null && currentModel.getPlanBase() != null) {
                        shareTitle = currentModel.getPlanBase().name;
                    }

                    startActivity(Intent.createChooser(shareIntent, shareTitle));
                    return;
                }
                if(model.media == ShareMedia.SAVE){
                    ViewUtils.saveImageBitmapToPhoto(bitmap);
                    Toast.makeText( activity, "保存成功",Toast.LENGTH_LONG).show();
                    return;
                }

                // Every other target shares the captured bitmap through its own ShareModel.
                model.shareImageForBitmap(activity, bitmap);
            }
        });
    }

    /**
     * Nothing to fetch, because all content comes from currentModel in onCreate.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
