/*
 * Declares what a validation form's host supplies: reading Intent extras, building the form by
 * adding edit, select, time and spacer views or clearing them all, creating option and time
 * pickers, hiding the keyboard, and finishing with a result.
 */
package com.caltatro.abpassistant.wearingmachine.viewmodel.callback;

import android.content.Intent;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.caltatro.abpassistant.common.core.base.BaseCallBack;
import com.caltatro.abpassistant.common.core.module.ResultInfo;

import java.io.Serializable;
import java.util.Map;

public interface ValidationConfirmCallBack extends BaseCallBack {
    void setResultByFinish(int resultCode, Intent data) ;
    void hideSoftKeyboard();
    int getIntentByInt(String key , int defaultType);
    String getIntentByString(String key);
    Serializable getIntentBySerializable(String key);
    /**
     * The edit, select and time additions each receive a marker map along with their field data.
     */
    void addViewEditView(ResultInfo resultInfo, Map<String, Object> marker);
    void addViewSelectView(ResultInfo resultInfo, Map<String, Object> marker);
    void removeAllViews();
    void addSpaceView();
    void logoutDialog();
    OptionsPickerView initOptionsPickerView() ;
    TimePickerView initTimePickerView();
    Map<String, String> getItemName();
    /**
     * Unlike the other add methods, this one takes start and end time strings and a boolean rather
     * than a ResultInfo.
     */
    void addViewTimeView(String validityStartTimeString, String validityEndTimeString, boolean type, Map<String, Object> marker);
}
