/*
 * Holds one church as returned by the church API and also acts as a map marker and cluster item
 * for the Tencent map SDK, supplying title, snippet, icon and position from its own fields. It is
 * Serializable so it can travel in intents and fragment arguments; its nested ExtendInfoModel
 * carries contact details and mass times. Helper methods derive display values: a distance label,
 * a share link, a dialable number pulled out of free text, and the mass-time rows the detail
 * adapter shows.
 */
package org.teltabex.app.map;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.NameIDJson;

public class ChurchItemModel extends MarkerOptions implements ClusterItem, Serializable {
    public int id;
    /**
     * Coordinates are kept as text and parsed with Double.parseDouble wherever a number is needed.
     */
    String latitude;
    String longitude;
    public String name;
    public String nation, province, shortName, address, city,coverImage;
    public Boolean hasVr;
    private double distance; // 单位为km, 小于1km时以米显示

    public String district;
    public NameIDJson diocese;

    public ExtendInfoModel extend;

    /**
     * Below 1 km the distance is shown in meters, otherwise in km, with one decimal either way.
     * For example, 0.35 becomes "350.0m · 导航" and 2.468 becomes "2.5km · 导航".
     */
    public String convertDistenceValue() {
        if (distance < 1) {
            double value = (distance * 1000);
            return String.format("%.1fm", value) + " · 导航";
        }

        return String.format("%.1fkm", distance) + " · 导航";
    }

    public String getShareURL() {
        return "https://www.church-map.example/index.php?m=church&id=" + id;
    }

    public static class ExtendInfoModel implements Serializable {
        public String contact, introduce, massSunday, massVigil, massWeekly,telephone, catechismClass;
        public boolean holy2025;

        @NonNull
        @Override
        public String toString() {
            return "ExtendInfoModel{" +
                    "contact='" + contact + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", massSunday='" + massSunday + '\'' +
                    ", massVigil='" + massVigil + '\'' +
                    ", massWeekly='" + massWeekly + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", catechismClass='" + catechismClass + '\'' +
                    '}';
        }
    }

    /**
     * Searches telephone first and then contact for the first run of 11 digits, or for 3 to 6
     * digits, an optional hyphen and 4 to 8 digits. For example, "电话: 010-12345678" yields
     * "010-12345678". Returns null when extend is null or neither field matches.
     */
    public String getPhoneNumber() {
        if (extend == null) return null;

        String regex = "(\\d{11})|(\\d{3,6}-?\\d{4,8})";
        Pattern pattern = Pattern.compile(regex);
        String number = null;
        if (extend.telephone != null) {
            Matcher match = pattern.matcher(extend.telephone);
            if (match.find()) {
                number = extend.telephone.substring(match.start(), match.end());
            }
        }

        // The contact field is searched only when telephone produced nothing.
        if ((number == null || number.isEmpty()) && extend.contact != null) {
            Matcher match = pattern.matcher(extend.contact);
            if (match.find()) {
                number = extend.contact.substring(match.start(), match.end());
            }
        }

        if (number == null || number.isEmpty()) return null;
        return number;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return address;
    }

    @Override
    public BitmapDescriptor getIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.church_icon);
    }

    @Override
    public LatLng getPosition() {
        // Parses the stored coordinate strings again on every call.
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    @Override
    public String toString() {
        return "ChurchItemModel{" +
                "id=" + id +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", province='" + province + '\'' +
                ", shortName='" + shortName + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", district='" + district + '\'' +
                ", extend=" + extend +
                '}';
    }



    /**
     * Returns one mass-info row for each non-empty schedule field, in the fixed order Sunday,
     * vigil, weekly, catechism. When extend is missing it returns an empty list, never null, which
     * the adapter turns into its no-data placeholder. For example, setting only massSunday and
     * massWeekly gives two rows.
     */
    public List<ChurchTypeModel> getChurchTypeValue() {
        List<ChurchTypeModel> list = new ArrayList<>();
        if (extend == null) return list;

        if (!TextUtils.isEmpty(extend.massSunday)) {
            list.add(new ChurchTypeModel(R.layout.mass_list_info_for_item_layout, ChurchType.massSunday.getValue()));
        }

        if (!TextUtils.isEmpty(extend.massVigil)) {
            list.add(new ChurchTypeModel(R.layout.mass_list_info_for_item_layout, ChurchType.massVigil.getValue()));
        }

        if (!TextUtils.isEmpty(extend.massWeekly)) {
            list.add(new ChurchTypeModel(R.layout.mass_list_info_for_item_layout, ChurchType.massWeekly.getValue()));
        }

        if (!TextUtils.isEmpty(extend.catechismClass)) {
            list.add(new ChurchTypeModel(R.layout.mass_list_info_for_item_layout, ChurchType.catechismClass.getValue()));
        }

        return list;
    }
}
