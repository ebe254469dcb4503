/*
 * Builds a form screen from rows that a ValidationConfirmViewModel asks for through the
 * ValidationConfirmCallBack methods, and collects what the user enters. initView creates the
 * pickers, the date format and the view model, then binds the view model, so these exist before
 * any row is built. Edit, select, time and spacer rows are added to binding.rootLayout in the
 * order the view model calls for them. Each row writes its current value into the shared itemName
 * map under its parameter name, and the view model reads that same map through getItemName. A scan
 * from a row's icon comes back through onActivityResult, which stores the code and notifies the
 * view model.
 */
package com.caltatro.abpassistant.wearingmachine.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.core.module.ResultInfo;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.databinding.RootLayoutBinding;
import com.caltatro.abpassistant.wearingmachine.viewmodel.ValidationConfirmViewModel;
import com.caltatro.abpassistant.wearingmachine.viewmodel.callback.ValidationConfirmCallBack;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.Subscriber;

/**
 * 核验确认
 */
public class ValidationConfirmActivity extends BaseActivity implements ValidationConfirmCallBack {

    /**
     * Binding for root_layout; its rootLayout container receives every generated row.
     */
    private RootLayoutBinding binding;
    private ValidationConfirmViewModel viewModel;

    /**
     * Read from the "type" extra; the select row fills in the device number only when this equals
     * "0".
     */
    private String type;
    /**
     * Read from the "extInstCode" extra and matched against option display names; it is set to
     * null when no option matches.
     */
    private String extCode;//设备号
    /**
     * The attrValue of the option whose name matched extCode; if it is still null after the
     * search, the user is told the device number was not found.
     */
    private String prodInstId = null;
    /**
     * Code returned by the scan screen; when it is non-empty, it fills in any patientCode edit row
     * built afterwards.
     */
    private String cNumber;

    /**
     * Display names handed to the shared options picker; the list is cleared and refilled on every
     * select-row click.
     */
    private List<String> arrGender; //选择信息

    /**
     * One picker shared by all select rows; each click replaces its items, position, title and
     * listener.
     */
    private OptionsPickerView pvGenderOptions;
    /**
     * One time picker shared by all time rows; each addTimeView call overwrites its title and
     * listener, so the last time row built owns it.
     */
    private TimePickerView timePickerView;
    /**
     * Formats picked dates as year-month-day, for example "2020-03-05".
     */
    private SimpleDateFormat df;

    private String time = "";
    private Map<String,Object> map;
    /**
     * Current form values keyed by paramName: the typed text for edit rows, the option's attrValue
     * for select rows, and "birthday" and "age" for the time row.
     */
    private Map<String,String> itemName = new HashMap<>();
    /**
     * The edit field whose paramName is "age", kept so a picked birthday can fill it in; it is
     * null until such a row is built.
     */
    private EditText ageEt;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        // The binding returned here is the one initView casts to RootLayoutBinding.
        return DataBindingUtil.setContentView(this, R.layout.root_layout);
    }

    @Override
    protected void initView(ViewDataBinding vb) {
        super.initView(vb);
        binding = (RootLayoutBinding) vb;
        type = getIntentByString("type");
        extCode = getIntentByString("extInstCode");

        arrGender = new LinkedList<>();
        timePickerView = initTimePickerView();
        pvGenderOptions = initOptionsPickerView();
        df = new SimpleDateFormat("yyyy-MM-dd");
        viewModel = new ValidationConfirmViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Registration is needed for messageEventBus to receive INVALID_TICKET events.
        return true;
    }

    /**
     * 添加Edit输入框
     */
    private View addEditView(final ResultInfo info, Map<String,Object> map) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without a parent, so the layout params on the next line must be set
        // explicitly.
        View view = inflater.inflate(R.layout.view_item_edit, null);
        view.setLayoutParams(lp);

        TextView nameTv = view.findViewById(R.id.patient_name_tv);
        TextView requiredTv = view.findViewById(R.id.required);
        final EditText nameEt = view.findViewById(R.id.party_name_et);
        if ("age".equals(info.paramName)) {
            ageEt = nameEt;
        }
        ImageView scanImage = view.findViewById(R.id.scan_iamge);
        nameTv.setText(info.label);
        nameEt.setHint(info.placeholder);
        // The cursor stays hidden until a touch on an editable field shows it.
        nameEt.setCursorVisible(false);

        // Only the map entry whose key equals this row's paramName is applied, and it is also
        // copied into itemName so an untouched field still reports its value.
        if(map != null && map.size()>0){
            Set<String> keys = map.keySet();
            for(String key:keys){
                if(key.equals(info.paramName)){
                    nameEt.setText(map.get(key)+"");
                    itemName.put(info.paramName,map.get(key).toString());
                }
            }
        }else {
            nameEt.setHint(info.placeholder);
        }

        if (info.required) {
            requiredTv.setVisibility(View.VISIBLE);
        } else {
            requiredTv.setVisibility(View.GONE);
        }

        // Any non-null isScan value shows the scan icon; request code 511 is the one
        // onActivityResult checks for.
        if (info.specific != null && info.specific.getIsScan() != null) {
            scanImage.setVisibility(View.VISIBLE);
            scanImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ValidationConfirmActivity.this, CaptureActivity.class);
                    intent.putExtra("title", ValidationConfirmActivity.this.getResources().getString(R.string.scanUserNumberTitle));
                    intent.putExtra("status", "100");
                    startActivityForResult(intent, 511);
                }
            });
        }

        // This runs after the map prefill, so a scanned number replaces any stored patientCode
        // value.
        if (cNumber != null && !"".equals(cNumber) && info.paramName.equals("patientCode")) {
            nameEt.setText(cNumber);
            itemName.put(info.paramName,cNumber);
        }

        //不可编辑时禁用输入框并提示
        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!info.editable && viewModel.getBpEditEntity() != null){
                    nameEt.setEnabled(false);
                    nameEt.setCursorVisible(false);
                    Toast.makeText(ValidationConfirmActivity.this,getResources().getString(R.string.isUneditable),Toast.LENGTH_SHORT).show();
                } else {
                    nameEt.setCursorVisible(true);
                }
                return false;
            }
        });
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is copied on every change, so itemName always matches what is
                // shown.
                itemName.put(info.paramName,nameEt.getText().toString());
            }
        });
        return view;
    }

    /**
     * 添加Select选择器
     */
    private View addSelectView(final ResultInfo info,Map<String,Object> map) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_itme_select, null);
        view.setLayoutParams(lp);

        TextView selectTitle = view.findViewById(R.id.select_title);
        TextView requiredTv = view.findViewById(R.id.required);
        final TextView selectTv = view.findViewById(R.id.select_tv);
        LinearLayout selectLayout = view.findViewById(R.id.pvGender);

        selectTitle.setText(info.label);
        selectTv.setHint(info.placeholder);

        if (info.required) {
            requiredTv.setVisibility(View.VISIBLE);
        } else {
            requiredTv.setVisibility(View.GONE);
        }

        // Start position of the picker. It is set only by the gender prefill, so every other
        // select row opens at index 0.
        int select = 0;
       //设备号回显
        if(extCode != null && !extCode.equals("") && type.equals("0") && info.paramName.equals("prodInstId") ){
            for(int i=0;i<info.specific.getOptions().size();i++){
                if(info.specific.getOptions().get(i).attrValueName.equals(extCode)){
                    prodInstId = info.specific.getOptions().get(i).attrValue;
                    selectTv.setText(extCode);
                    itemName.put(info.paramName,prodInstId);
                    break;
                }
            }
            // prodInstId is a field, so a match from an earlier row would also skip this message;
            // clearing extCode stops later rows from searching again.
            if(prodInstId == null){
                Toast.makeText(this,"设备号不存在！请选择设备号",Toast.LENGTH_SHORT).show();
                extCode = null;
            }
        }

        //编辑回显
        if(map != null && map.size()>0){
            Set<String> keys = map.keySet();
            for(String key:keys){
                if(key.equals(info.paramName)) {
                    if (info.paramName.equals("gender")) {
                        for (int i = 0; i < info.specific.getOptions().size(); i++) {
                            if(map.get(key).equals(info.specific.getOptions().get(i).attrValue)){
                                selectTv.setText(info.specific.getOptions().get(i).attrValueName);
                                String id = info.specific.getOptions().get(i).attrValue;
                                itemName.put(info.paramName,id);
                                // The loop does not break, so the last matching option sets the
                                // start position.
                                select = i;
                            }
                        }
                    }  else if (info.paramName.equals("monitorInterval")) {
                        for (int i = 0; i < info.specific.getOptions().size(); i++) {
                            if(map.get(key).equals(info.specific.getOptions().get(i).attrValue)){
                                selectTv.setText(info.specific.getOptions().get(i).attrValueName);
                                String id = info.specific.getOptions().get(i).attrValue;
                                itemName.put(info.paramName,id);
                            }
                        }
                    } else {
                        selectTv.setText(map.get(key) + "");
                        String id = map.get(key).toString();
                        itemName.put(info.paramName,id);
                    }
                }
            }
        } else {
            // Without stored values, an empty option list shows the "none" text and stores
            // nothing; defaultX "true" preselects the first option.
            if (info.specific.getOptions().size() <= 0) {
                selectTv.setText(getResources().getString(R.string.none));
            } else if (info.specific.getDefaultX() != null && info.specific.getDefaultX().equals("true")) {
                selectTv.setText(info.specific.getOptions().get(0).attrValueName);
                itemName.put(info.paramName,info.specific.getOptions().get(0).attrValue);
            }
        }

        // The anonymous listener below needs a final copy of the start position.
        final int finalSelect = select;
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //不可编辑时只提示，不弹出选择器
                if(viewModel.getBpEditEntity() != null && !info.editable){
                    Toast.makeText(ValidationConfirmActivity.this,getResources().getString(R.string.isUneditable),Toast.LENGTH_SHORT).show();
                } else {
                    //点击触发
                    arrGender.clear();
                    // With no options, the picker shows a single "none" entry, and choosing it
                    // stores nothing because the guard below checks the option count.
                    if (info.specific.getOptions().size() <= 0) {
                        arrGender.add(ValidationConfirmActivity.this.getResources().getString(R.string.none));
                    } else if (info.specific.getDefaultX() != null && info.specific.getDefaultX().equals("true")
                            && viewModel.getBpEditEntity() == null && itemName.get(info.paramName) == null) {
                        // The first option is preselected only while nothing is chosen yet.
                        selectTv.setText(info.specific.getOptions().get(0).attrValueName);
                        itemName.put(info.paramName,info.specific.getOptions().get(0).attrValue);
                    }
                    // arrGender keeps the order of the options, so a picker index maps straight
                    // back to the same option.
                    for (int i = 0; i < info.specific.getOptions().size(); i++) {
                        arrGender.add(info.specific.getOptions().get(i).attrValueName);
                    }
                    // The shared picker is set up again here on each click so that it shows this
                    // row's items and sends the choice to this row.
                    pvGenderOptions.setPicker(arrGender);
                    pvGenderOptions.setCyclic(false);
                    pvGenderOptions.setSelectOptions(finalSelect);
                    pvGenderOptions.setTitle(info.placeholder);
                    pvGenderOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1) {
                            // Example: for options ("Low","a") and ("High","b"), picking index 1
                            // shows "High" and stores "b".
                            String tx = arrGender.get(options1);
                            selectTv.setText(tx);
                            /***列表的值***/
                            if (info.specific.getOptions().size() > 0 && info.specific.getOptions() != null) {
                                itemName.put(info.paramName,info.specific.getOptions().get(options1).attrValue);
                            }
                        }
                    });
                    // The keyboard is closed so it does not cover the picker.
                    hideSoftKeyboard();
                    pvGenderOptions.show();
                }
            }
        });

        return view;
    }

    /**
     * 时间选择器
     */
    private View addTimeView(String title, String hint, boolean required,Map<String,Object> map) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_itme_select, null);
        view.setLayoutParams(lp);

        TextView selectTitle = view.findViewById(R.id.select_title);
        TextView requiredTv = view.findViewById(R.id.required);
        final TextView timeTv = view.findViewById(R.id.select_tv);
        LinearLayout selectLayout = view.findViewById(R.id.pvGender);

        selectTitle.setText(title);
        timeTv.setHint(hint);

        if (required) {
            requiredTv.setVisibility(View.VISIBLE);
        } else {
            requiredTv.setVisibility(View.GONE);
        }

        // Only the "birthday" key is read, whatever title this row has.
        if(map != null && map.size()>0){
            Set<String> keys = map.keySet();
            for(String key:keys){
                if(key.equals("birthday")){
                    timeTv.setText(map.get(key)+"");
                    itemName.put("birthday",map.get(key).toString());
                }
            }
        }

        //设置属性
        timePickerView.setCyclic(true);
        timePickerView.setTitle(hint);
        timePickerView.setOnTimeSelectListener(
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The picked date is stored as "birthday". The age is worked out by
                        // Utils.getAge and stored as "age". If that throws, the exception is
                        // printed, birthday stays set and age is left unchanged.
                        time = df.format(date);
                        timeTv.setText(time);
                        itemName.put("birthday",time);
                        try {
                            String age = String.valueOf(Utils.getAge(date));
                            itemName.put("age",age);
                            if(ageEt != null){
                                // Setting the text also fires the age field's TextWatcher, which
                                // writes the same value into itemName.
                                ageEt.setText(age);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
                hideSoftKeyboard();
            }
        });
        return view;
    }

    /**
     * 添加一个空视图
     */
    private View addView() {
        // The spacer row fills its parent's width and height.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_item_view, null);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 关闭键盘事件
     */
    @Override
    public void hideSoftKeyboard() {
        if (this != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The decor view's window token lets the keyboard be closed whichever view has
                // focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * 票据失效，重新登录
     */
    @Subscriber(tag = "INVALID_TICKET")
    public void messageEventBus(String message) {
        Utils.RelistDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 二维码扫描回调
         */
        if (resultCode == 200 && requestCode == 511) {
            cNumber = data.getStringExtra("cNumber");
            // cNumber is stored before the view model is notified, so rows built afterwards can
            // show it.
            viewModel.onActivityResult();
        }
    }

    @Override
    public TimePickerView initTimePickerView() {
        // The year-month-day mode matches the pattern used by df.
        return new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    @Override
    public OptionsPickerView initOptionsPickerView() {
        return new OptionsPickerView(this);
    }

    @Override
    public void addSpaceView() {
        // Rows are appended in the order the view model calls these methods.
        binding.rootLayout.addView(addView());
    }

    @Override
    public void addViewEditView(ResultInfo info,Map<String,Object> map) {
        binding.rootLayout.addView(addEditView(info,map));
    }

    @Override
    public void addViewSelectView(ResultInfo info,Map<String,Object> map) {
        binding.rootLayout.addView(addSelectView(info,map));
    }

    @Override
    public void addViewTimeView(String title, String hint, boolean required,Map<String,Object> map) {
        binding.rootLayout.addView(addTimeView(title, hint, required,map));
    }

    @Override
    public void removeAllViews() {
        // Clears the rows but not itemName, so values from removed rows stay in the map.
        binding.rootLayout.removeAllViews();
    }

    @Override
    public void setResultByFinish(int resultCode, Intent data) {
        // The result is set before finish so that it reaches the calling screen.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public String getIntentByString(String tag) {
        // Returns null when the extra is absent.
        return getIntent().getStringExtra(tag);
    }

    @Override
    public int getIntentByInt(String tag, int defaultValue) {
        return getIntent().getIntExtra(tag, defaultValue);
    }

    @Override
    public Serializable getIntentBySerializable(String tag) {
        return getIntent().getSerializableExtra(tag);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismisDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void toast(String message, int length) {
        Toast.makeText(this, message, length).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> clz) {
        intent.setClass(this, clz);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this, className);
        startActivity(intent);
    }

    @Override
    public void logoutDialog() {
        Utils.RelistDialog(ValidationConfirmActivity.this);
    }

    @Override
    public Map<String, String> getItemName() {
        // Returns the field itself, not a copy, so callers see later edits and their changes
        // affect this screen.
        return itemName;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view model is released only when the screen is actually finishing, not on every
        // pause.
        if (isFinishing()) {
            viewModel.onDestroy();
        }
    }
}
