/*
 * Holds a fetched profile and formats it for display: the gender code maps through UserGenderType,
 * the phone number is masked, and a subtitle is picked from the available fields. saveUserInfoJson
 * publishes an instance to the static infoJson that screens read. updateUserInfo copies the
 * editable fields into an UpdateUserInfo, turning the organisation list into ids.
 */
package org.teltabex.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;

/**
 * The signed-in user's profile as GET user/info returns it. The last fetched profile is kept in
 * infoJson; edits are made on that copy and sent back through updateUserInfo.
 */
public class UserInfoJson {

    /**
     * Gender codes as the profile stores them: 1 male, 0 female, 9 not told.
     */
    public enum UserGenderType {
        male(1, "男"),
        female(0, "女"),
        secret(9, "保密");

        private final int typeInt;
        /**
         * The display label. This private field hides nothing from Enum.name(), which still
         * returns the constant's name.
         */
        private final String name;

        UserGenderType(int typeInt, String name) {
            this.typeInt = typeInt;
            this.name = name;
        }

        public int getTypeInt() {
            return typeInt;
        }

        /**
         * Unknown codes count as secret.
         */
        static UserGenderType fromInt(int typeInt) {
            // Linear search over the three constants; the codes are distinct, so at most one can
            // match.
            for (UserGenderType type : values()) {
                if (type.typeInt == typeInt) {
                    return type;
                }
            }
            return secret;
        }
    }

    /**
     * The profile shared by the More tab and the user centre; null until it has been fetched, and
     * set back to null on logout.
     */
    public static UserInfoJson infoJson;

    public String nickname;
    public String headimgurl;
    public String phone;
    public boolean isBindWx;
    /**
     * Null when the user never chose one, which reads as secret.
     */
    private Integer gender;
    public String churchRole;
    public String birthday;
    public String baptismalName;
    public List<NameIDJson> organizationList;

    public int getGender() {
        // An unset gender reads as code 9, the secret code.
        return gender == null ? UserGenderType.secret.getTypeInt() : gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGenderStringValue() {
        // Reads the private name field, the display label, not Enum.name(), which would give the
        // constant name such as "secret".
        return UserGenderType.fromInt(getGender()).name;
    }

    /**
     * Keeps the first three and the last four digits, e.g. "13812345678" gives "138****5678";
     * shorter numbers are shown as they are.
     */
    public String getPhoneForPassString() {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // From 8 characters up, the kept head and tail never overlap. For example, "12345678"
        // gives "123****5678".
        if (phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The line under the nickname on the More tab: the baptismal name, else the church role, else
     * nothing.
     */
    public String feachHomeSubTitle() {
        // Empty and null both count as missing here, so a blank baptismal name falls through to
        // the church role.
        if (!TextUtils.isEmpty(baptismalName)) {
            return baptismalName;
        }
        if (!TextUtils.isEmpty(churchRole)) {
            return churchRole;
        }
        return "";
    }

    /**
     * Makes this profile the shared copy.
     */
    public void saveUserInfoJson() {
        // Stores this reference, not a copy, so later edits to this object show through infoJson.
        infoJson = this;
    }

    /**
     * The editable fields for POST user/info; organisations are sent by id.
     */
    public UpdateUserInfo updateUserInfo() {
        UpdateUserInfo info = new UpdateUserInfo();
        info.nickname = nickname;
        // Goes through getGender so an unset gender is sent as 9 rather than left out.
        info.gender = getGender();
        info.birthday = birthday;
        info.churchRole = churchRole;
        info.baptismalName = baptismalName;
        // Always a new list, left empty when the profile has no organisations, so the request
        // never carries a null list.
        info.organizationIds = new ArrayList<>();
        if (organizationList != null) {
            for (NameIDJson org : organizationList) {
                info.organizationIds.add(org.id);
            }
        }
        return info;
    }

    @Override
    public String toString() {
        // Leaves out phone and headimgurl, and prints the raw gender field, which shows null when
        // it is unset.
        return "UserInfoJson{" +
                "nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", churchRole='" + churchRole + '\'' +
                ", birthday='" + birthday + '\'' +
                ", baptismalName='" + baptismalName + '\'' +
                ", organizationList=" + organizationList +
                ", isBindWx=" + isBindWx +
                '}';
    }
}
