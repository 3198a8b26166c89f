/*
 * Shows one church's details as a vertical list of cells: a banner, an optional VR cell, a
 * mass-times cell and a navigation cell. ChurchItemInfoCellAdapter renders all of them from the
 * same church model. Child clicks are routed by position and cell type: position 0 tries to dial
 * the church's phone, the VR cell opens a web page, and the navigation cell opens a popup listing
 * four map apps. Picking a popup row calls back into onClickItem, which hands the church's
 * coordinates and name to OpenSystemAppMap. Dialing checks the call permission first; if it is
 * missing, a dialog leads the user to the system permission screen instead.
 */
package org.teltabex.app.map;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.SettingsStoreUtils;

public class ChurchInfoFragment extends BaseFragment  implements OnButtonItemClickListener {
    private PopupWindowManager popupWindowManager;
    /**
     * The church being shown. It is set by the constructor or restored from the arguments in
     * onViewCreated, and every click handler reads it.
     */
    public ChurchItemModel itemModel;
    private RecyclerView tableList;
    private static final String ARG_ITEM_MODEL = "item_model";

    public ChurchInfoFragment(ChurchItemModel itemModel) {
        this.itemModel = itemModel;
        // Kept in the arguments too, so a fragment the system recreates shows the same church.
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM_MODEL, itemModel);
        setArguments(arguments);
    }

    /**
     * The system uses the empty constructor when it recreates the fragment, so itemModel stays
     * null until onViewCreated reads it back from the arguments.
     */
    public ChurchInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableList = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The arguments are read only when the field is null, so a model passed straight to the
        // constructor takes precedence.
        if (itemModel == null && getArguments() != null) {
            itemModel = (ChurchItemModel) getArguments().getSerializable(ARG_ITEM_MODEL);
        }

        tableList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Cells appear in the order they are added here: banner first, VR only when hasVr is true,
        // then mass info, then navigation. Each cell's layout id doubles as its view type in the
        // adapter.
        List<ChurchTypeModel> churchTypeModelList = new ArrayList<>();
        churchTypeModelList.add(new ChurchTypeModel(R.layout.church_image_banner, ChurchType.image.getValue()));

        if (itemModel.hasVr) {
            churchTypeModelList.add(new ChurchTypeModel(R.layout.church_map_vr_layout, ChurchType.churchVR.getValue()));

        }

        churchTypeModelList.add(new ChurchTypeModel(R.layout.church_mass_info_layout, ChurchType.massInfoList.getValue()));
        churchTypeModelList.add(new ChurchTypeModel(R.layout.church_navigate_map_selector, ChurchType.navigate_map.getValue()));

        ChurchItemInfoCellAdapter mAdaptet = new ChurchItemInfoCellAdapter(churchTypeModelList, itemModel);

        tableList.setAdapter(mAdaptet);
        // Clicks arrive from the child views the adapter registers, which is the content view of
        // every cell.
        tableList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View itemView, int pos) {
                Log.v("","postion==>" + pos);
                // Position 0 is the banner cell, which holds the contact text, so a tap there
                // dials. When dialing goes ahead, the handler still falls through to the type
                // checks below, and the banner matches neither of them.
                if (pos == 0) {
                    // 联系方式
                    String phoneNumber = itemModel.getPhoneNumber();
                    if (phoneNumber == null) {
                        showToast("没有有效的手机号");
                        return;
                    }

                    Log.v("","postion==1>" + phoneNumber);

                    openTelephone(phoneNumber);
                }

                // Navigation is matched by churchTypeInt, not by position, because the optional VR
                // cell moves it from index 2 to index 3.
                ChurchTypeModel modelItem = mAdaptet.getItem(pos);
                if (modelItem == null) return;

                if (modelItem.churchTypeInt == ChurchType.churchVR.getValue()) {
                    enterVrController();
                } else if (modelItem.churchTypeInt == ChurchType.navigate_map.getValue()) {
                    onClick();
                }
            }
        });
    }

    /**
     * Opens the church's VR page in the in-app web view, with the church id as a query parameter
     * and the church name as the title.
     */
    private void enterVrController() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url","https://www.church-map.example/index.php?m=vr&church_id=" + itemModel.id);
        intent.putExtra("title", itemModel.name);
        requireContext().startActivity(intent);
    }

    private void openTelephone(String phone) {
        // Without CALL_PHONE, nothing is dialed; the dialog only offers the system settings
        // screen, so the user has to tap the banner again after granting the permission.
        int permissionCheck = requireContext().checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Both button labels are tinted with the title color through spans that cover the
            // whole text.
            SpannableString okString = new SpannableString(getString(android.R.string.ok));
            okString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, okString.length(), 0);
            SpannableString cancelString = new SpannableString(getString(android.R.string.cancel));
            cancelString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelString.length(), 0);
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.warning)
                    .setMessage("是否打开拨打电话权限")
                    .setNegativeButton(cancelString, (dialog1, which) -> dialog1.cancel())
                    .setPositiveButton(okString, (dialog12, which) -> SettingsStoreUtils.openSystemPermissionActivity(getContext())).create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Dialog buttons exist only once the dialog is showing, which is why they are
                    // recolored in onShow; outside the night theme both buttons are set to black.
                    Button cancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button ok = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                        cancel.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                        ok.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    }
                }
            });
            dialog.show();
        } else {
            // ACTION_CALL with a tel: URI places the call directly rather than opening the dialer.
            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            requireContext().startActivity(dialIntent);
        }
    }

    /**
     * Builds the map-choice popup on first use and reuses it afterwards. The popup is anchored to
     * tableList and reports taps back to this fragment. The row order here, 0 to 3, must match the
     * position branches in onClickItem.
     */
    public void onClick() {
        if (popupWindowManager == null) {
            List<String> urls = new ArrayList<>();
            urls.add("高德地图");
            urls.add("百度地图");
            urls.add("腾讯地图");
            urls.add("谷歌地图");
            popupWindowManager = new PopupWindowManager(getContext(), tableList, this);
            popupWindowManager.updateSource(urls);
            popupWindowManager.setPopTitle("选择导航地图");
        }
        // Checking isShowing stops a second tap from showing the popup again while it is open.
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable model, int position) {
        // Coordinates are stored as text and parsed here; for example, "31.23" becomes 31.23. Text
        // that is not a number makes parseDouble throw.
        double latitude = Double.parseDouble(itemModel.latitude);
        double longitude = Double.parseDouble(itemModel.longitude);
        String title = itemModel.name;
        // The position selects the navigation app in the same order as the list built in onClick.
        if (position == 0) {
            OpenSystemAppMap.openGaoDe(requireContext(), latitude, longitude, title);
        } else if (position == 1) {
            OpenSystemAppMap.openBaiDu(requireContext(), latitude, longitude, title);
        } else if (position == 2) {
            OpenSystemAppMap.openTenXun(requireContext(), latitude, longitude, title);
        } else if (position == 3) {
            OpenSystemAppMap.openGuGe(requireContext(), latitude, longitude, title);
        }
    }
}
