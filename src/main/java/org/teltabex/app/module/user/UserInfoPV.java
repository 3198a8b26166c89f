/*
 * Pairs the user-info view and presenter contracts: the view shows toasts, an icon URL and a
 * nickname, and the presenter changes the nickname.
 */
package org.teltabex.app.module.user;

import org.teltabex.app.module.base.BasePresenter;
import org.teltabex.app.module.base.BaseView;

public interface UserInfoPV {

    interface View extends BaseView<Presenter> {

        void showToast(String msg);

        void showIcon(String url);

        void showNickName(String name);

    }

    interface Presenter extends BasePresenter {
        void modifyNickname(String nickName);
    }


}
