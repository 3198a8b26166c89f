/*
 * Plain request body filled by UserInfoJson.updateUserInfo. gender holds a UserGenderType code,
 * and organisations are sent only as a list of their ids.
 */
package org.teltabex.app;

import java.util.List;

import org.teltabex.easter.api.model.request.PostModel;

/**
 * Body of POST user/info: the profile fields the user centre lets the user change.
 */
public class UpdateUserInfo extends PostModel {
    public String nickname;
    public int gender;
    public String birthday;
    public String churchRole;
    public String baptismalName;
    public List<Integer> organizationIds;
}
