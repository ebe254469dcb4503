/*
 * Ties the login presenter to its view: the presenter takes the login form as a string map, and
 * the view receives first the access token and then the staff-related units response.
 */
package com.caltatro.abpassistant.account.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.Oauth2AccessToken;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;

import java.util.Map;

/**
 * 登陆
 */
public interface CaltatroContract {

    interface View extends BaseView {
        /**
         * Called once the token is issued, before the staff units arrive.
         */
        void showContent(Oauth2AccessToken loginInfo);

        /**
         * Called only for a response whose code is "00000".
         */
        void showContentStaffRelatedV2(SmoObjectHttpResponse<StaffRelatedUnitEntity> smoListHttpResponse);
    }

    interface Presenter extends BasePresenter<CaltatroContract.View> {
        /**
         * The map holds the form fields sent for the OAuth2 code request.
         */
        void getCaltatroDate(Map<String, String> map);
    }
}
