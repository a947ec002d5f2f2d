/*
 * Collects a person's birth details for a chart: name, gender, solar or lunar birth date and time,
 * birthplace with latitude and longitude, and a group tab. Pickers and click handlers write into
 * the view's fields, and each date or city change asks the server for a solar time. The start
 * button either opens a web page with the form as JSON, or posts the form to create or update a
 * record and then, depending on mode, opens a page, writes the record into BaziDataStore, or
 * closes the activity. setRecordBean must run before the form is used, since it fills the tab list
 * and sets the mode. The tab list is shared with BaziDataStore through a listener and always ends
 * in a "+" cell.
 */
package pro.bravarel.bazi.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbedex.sdk.ui.dialog.DatePickerDialogFragment;
import com.selbedex.sdk.ui.dialog.EditDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.google.gson.Gson;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.date.ChineseDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.adapter.GroupAdapter;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.GroupBean;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.bean.SolarTimeBean;
import pro.bravarel.bazi.util.RouterManager;

import unnamed.AddressPicker;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ViewIds;
import unnamed.AppLayouts;
import unnamed.AbstractEventListener;
import unnamed.BaziDataStore;
import unnamed.CitySelectListener;
import unnamed.ColorRes2;
import unnamed.DatePickerPopup;
import unnamed.DrawableRes2;
import unnamed.EditInputListener;
import unnamed.GsonHolder;
import unnamed.PannelInfoBinding;
import unnamed.RecordNavigator;
import unnamed.StringResources;
import unnamed.TickListener;
import unnamed.UserManager;

/**
 * Every route back to the activity casts getContext() to BaseActivity, so the view must live
 * inside a BaseActivity.
 */
public class PanelInfoView extends FrameLayout {

    private PannelInfoBinding binding = null;
    private GroupAdapter groupAdapter = null;
    /**
     * Birth moment in epoch milliseconds, starting at the current time. The date pickers and
     * setRecordBean change it, and every payload sends it through formatDate.
     */
    private long selectedDate = System.currentTimeMillis();
    /**
     * District and city names from the last city pick. Both stay empty strings until then, so a
     * date picked before any city sends empty area and city to the solar-time request.
     */
    private String area = "";
    private String city = "";
    private String birthAddress;
    /**
     * Null until a record or a city pick sets them; the payloads put these values in as they are.
     */
    private String latitude;
    private String longitude;
    /**
     * Server reply from getSolarTime, used only for the label. The payloads send
     * formatDate(selectedDate) under the "solarTime" key, not this field.
     */
    private String solarTime;
    private RecordBean recordBean;
    /**
     * Tab list shown by groupAdapter: the store's groups followed by one trailing "+" entry with
     * tabId -1. Code that tests for "+" by position depends on that entry staying last.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();

    /**
     * Built once per view and given the context in the constructor. Each click then gives them a
     * new config or listener.
     */
    private AddressPicker cityPicker = new AddressPicker();
    private DatePickerPopup dateWheelPicker = new DatePickerPopup();


    public PanelInfoView(Context context) {
        this(context, null);
    }

    public PanelInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding has to be inflated before bindListeners, which reads its views. bindListeners
     * also calls initTabs, which creates groupAdapter, so later calls such as selectTab find it
     * set.
     */
    public PanelInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PannelInfoBinding.inflate(LayoutInflater.from(context), this, true);
        cityPicker.setContext(getContext());
        dateWheelPicker.setContext(getContext());

        bindListeners();
    }

    /**
     * 获取太阳时
     */
    private void getSolarTime() {
        // dateType is always sent as 0 here, even when the form is in lunar mode, because
        // selectedDate is always held as a solar timestamp.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("area", area);
        hashMap.put("city", city);
        hashMap.put("date", formatDate(selectedDate));
        //0 公历； 1 农历
        hashMap.put("dateType", 0);
        // The result arrives asynchronously. On success only a non-null body updates the field and
        // the sun-time label.
        ApiClient.getShared().get(SolarTimeBean.class, "bazi/solarTime", hashMap, new ApiCallback<SolarTimeBean>() {
            @Override
            public void onSuccess(int code, String msg, SolarTimeBean data, String fromTag) {
                if (data != null) {
                    solarTime = data.solarTime;
                    binding.sunTimeTV.setText(getContext().getString(StringResources.sun_time, solarTime));

                }
            }

            // Failures and errors are dropped on purpose: the label keeps its earlier text and no
            // toast is shown.
            @Override
            public void onFail(int code, String msg, SolarTimeBean data, String fromTag) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }


    /**
     * Sets tabId even if no group has that id; in that case every isSelected flag ends up false.
     */
    private void selectTab(int index) {
        tabId = index;
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).isSelected = index == groups.get(i).tabId;
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Produces text such as "yyyy年MM月dd日 HH:mm" in the device's time zone. parseDate reads the
     * same pattern, so a stored date survives the round trip down to the minute.
     */
    private String formatDate(long timeMillis) {
        return DateFormat.format("yyyy年MM月dd日 HH:mm", timeMillis).toString();
    }

    /**
     * Example: with groups [A, B, +], the new tab C goes in at index 2, giving [A, B, C, +]. The
     * store then gets the first three entries, [A, B, C], without "+", and setGroups may notify
     * listeners, including this view's own.
     */
    private void addGroup(GroupBean groupBean) {
        //新增的tab插在“+”前
        groups.add(groups.size() - 1, groupBean);
        ArrayList<GroupBean> value = new ArrayList<>();
        value.addAll(groups.subList(0, groups.size() - 1));
        BaziDataStore.getInstance().setGroups(value);
        groupAdapter.notifyDataSetChanged();
        // Posting delays the scroll and the selection until after the list has laid out the new
        // item. The scroll targets the last position, the "+" cell, which brings the new tab just
        // before it into view.
        binding.groupRv.post(new Runnable() {
            @Override
            public void run() {
                binding.groupRv.scrollToPosition(groups.size() - 1);

                selectGroup(groupBean);

            }
        });

    }

    /**
     * Sends the same fields as the unsaved start path, with dateType and tabId as strings, but
     * opens the page at homeBean.baziMoneyOpt. If homeBean is null, nothing happens.
     */
    public void openMoneyWebView() {

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("birthAddress", binding.addressTv.getText().toString());

        hashMap.put("date", formatDate(selectedDate));
        //0 公历； 1 农历
        hashMap.put("dateType", "" + (isLunar ? 1 : 0));
        // Gender is coded as 0 for male and 1 for female, the same coding setRecordBean reads
        // back.
        hashMap.put("gender", isMale ? 0 : 1);
        hashMap.put("latitude", latitude);
        hashMap.put("longitude", longitude);
        hashMap.put("name", binding.nameEt.getText().toString());
        // solarTime here is the formatted selected date, the same string as "date".
        hashMap.put("solarTime", formatDate(selectedDate));
        hashMap.put("tabId", "" + tabId);

        HashMap<String, String> infoFull = new HashMap<>();

        if (BaziDataStore.getInstance().homeBean != null) {
            infoFull.put("url", BaziDataStore.getInstance().homeBean.baziMoneyOpt);
            Gson gson = GsonHolder.getGson();
            String s = gson.toJson(hashMap);
            infoFull.put("_infoFull", s);
            RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), infoFull);

        }
    }

    /**
     * Sends params as the record body. Editing modes have already put recordId into it. A success
     * with a null body does nothing, so the screen stays open.
     */
    private void createRecord(HashMap<String, Object> params) {
        ApiClient.getShared().post(RecordBean.class, "bazi/createRecord", params, new ApiCallback<RecordBean>() {
            @Override
            public void onSuccess(int code, String msg, RecordBean data, String fromTag) {
                if (data != null) {//进入创建的详情
                    // Modes 2 and 3 write the edited fields, with the server's recordId, into the
                    // store and close the screen. Mode 0 opens the paiPanOpt page with the sent
                    // params plus the new recordId. Any other mode just closes the screen.
                    if (mode == 2 || mode == 3) {
                        // saveRecord reads the id from this.recordBean, so it has to be copied in
                        // before saveRecord is called.
                        recordBean.recordId = data.recordId;
                        saveRecord();
                    } else {
                        if (mode == 0) {
                            if (BaziDataStore.getInstance().homeBean != null) {
                                HashMap<String, String> infoFull = new HashMap<>();
                                infoFull.put("url", BaziDataStore.getInstance().homeBean.paiPanOpt);
                                // The caller's params map is changed in place, so the page's JSON
                                // holds every sent field plus the new recordId.
                                params.put("recordId", data.recordId);
                                Gson gson = GsonHolder.getGson();
                                String s = gson.toJson(params);
                                infoFull.put("_infoFull", s);
                                RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), infoFull);

                            }
                        } else {
                            ((BaseActivity) getContext()).finish();
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, RecordBean data, String fromTag) {
                // The code and message are joined with no separator; for example, code 500 and msg
                // "busy" show as "500busy".
                RecordNavigator.showToast(getContext(), code + msg);
            }

            @Override
            public void onError(Throwable error) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                RecordNavigator.showToast(getContext(), String.valueOf(error.getMessage()));
            }
        });

    }

    /**
     * Content comes straight from the dialog and is not checked. Only a non-null GroupBean reply
     * is added to the list and selected.
     */
    private void createTab(String content) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tabName", content);
        ApiClient.getShared().post(GroupBean.class, "bazi/createUserTab", hashMap, new ApiCallback<GroupBean>() {
            @Override
            public void onSuccess(int code, String msg, GroupBean data, String fromTag) {
                if (data != null) {
                    addGroup(data);
                }


            }

            @Override
            public void onFail(int code, String msg, GroupBean data, String fromTag) {
                RecordNavigator.showToast(getContext(), code + msg);
            }

            @Override
            public void onError(Throwable error) {
                RecordNavigator.showToast(getContext(), String.valueOf(error.getMessage()));
            }
        });
    }

    private void saveRecord() {
        RecordBean recordBean1 = new RecordBean();
        // this.recordBean is never null here, because setRecordBean swaps null for an empty
        // RecordBean; createRecord has put the saved record's id in it.
        recordBean1.setRecordId(this.recordBean.recordId);
        recordBean1.setName(binding.nameEt.getText().toString());
        recordBean1.setDate(formatDate(selectedDate));
        recordBean1.setDateType(isLunar ? 1 : 0);
        recordBean1.setGender(isMale ? 0 : 1);
        recordBean1.setLatitude(latitude);
        recordBean1.setLongitude(longitude);
        recordBean1.setSolarTime(formatDate(selectedDate));
        recordBean1.setBirthAddress(binding.addressTv.getText().toString());
        recordBean1.setTabId(tabId);
        // Builds a new RecordBean from the current form and hands it to the store instead of
        // changing the one passed in, then closes the activity.
        BaziDataStore.getInstance().updateSelectedRecord(recordBean1);
        ((BaseActivity) getContext()).finish();
    }

    /**
     * SimpleDateFormat uses the default locale and time zone, matching formatDate.
     */
    long parseDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // On bad input the result is 0, so setRecordBean sets the birth time to the epoch and
            // the form shows that instead of the current time.
            return 0;
        }

    }

    /**
     * The list scrolls horizontally. A click on the last position opens the name dialog, and a
     * click anywhere else selects that tab.
     */
    private void initTabs() {
        groupAdapter = new GroupAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.groupRv.setLayoutManager(layoutManager);
        binding.groupRv.setAdapter(groupAdapter);
        groupAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<GroupBean>() {
            @Override
            public void onItemClick(View view, GroupBean item, int position) {
                //点击“+”时弹窗输入分组名称，新增tab
                if (position == groups.size() - 1) {
                    EditDialogFragment.newBuilder(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager()
                            ).setConfirmText(getContext().getResources().getString(StringResources.sdk_ui_confirm))
                            .setHint(getContext().getResources().getString(StringResources.sdk_ui_input_group_name))
                            .setOnConfirmListener(new EditInputListener() {
                                @Override
                                public void onInput(BaseDialogFragment fragment, String content) {
                                    createTab(content);
                                }
                            }).show();
                    // The "+" cell never becomes selected; only a tab created by the server is
                    // selected, through addGroup.
                    return;
                }

                //点击tab后切换选中状态
                selectGroup(item);
            }
        });
        // Registered once per view, from the constructor path, and removed when the view leaves
        // its window.
        BaziDataStore.getInstance().addGroupListener(groupListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Taken straight off the store's public list by identity, so the same listener object
        // registered in initTabs is the one removed.
        BaziDataStore.getInstance().groupListeners.remove(groupListener);
    }

    /**
     * Form state that payloads and button styles read. isLunar changes only which picker and which
     * text are shown; selectedDate stays a solar timestamp.
     */
    boolean isLunar = false;
    boolean isMale = true;//性别默认男
    /**
     * Id of the selected group. It starts at 0 and is changed by selectTab, selectGroup and the
     * store listener.
     */
    int tabId = 0;

    private void bindListeners() {

        binding.saveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only shows the new checked state. The switch's value is read again when start is
                // clicked.
                Toast.makeText(getContext(), "保存==" + isChecked, Toast.LENGTH_SHORT).show();
            }
        });
        initTabs();

        binding.girlTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isMale = false;
                updateGenderButtons();
            }
        });
        binding.boyTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isMale = true;
                updateGenderButtons();
            }
        });
        binding.birthDayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In lunar mode the wheel popup is used and its formatted text is shown. In solar
                // mode the SDK date dialog is used and formatDate text is shown.
                if (isLunar) {
                    showTimePicker();
                } else {
                    showDatePicker();
                }

            }
        });
        binding.nongTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isLunar = true;
                updateDateTypeButtons();
                // Only the display is converted to lunar text; selectedDate is left unchanged, so
                // switching back with gongTV shows the same moment in solar form.
                ChineseDatePicker chineseDatePicker = new ChineseDatePicker(getContext());
                String s = chineseDatePicker.formatDateTime(selectedDate);
                binding.birthDayTv.setText(s);

            }
        });
        binding.gongTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isLunar = false;
                updateDateTypeButtons();
                binding.birthDayTv.setText(formatDate(selectedDate));


            }
        });

        //选择了城市，地址就变为对应的城市和经度、纬度
        binding.addressTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel opens on a fixed province and district each time, and uses the app's
                // own item layout and text view id.
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择城市")
                        .visibleItemsCount(5)
                        .province("北京市")
                        .city("")
                        .district("西城区")
                        .districtCyclic(false)
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                        .setCustomItemLayout(AppLayouts.item_city)
                        .setCustomItemTextViewId(ViewIds.item_city_name_tv)
                        .showBackground(true)
                        .build();


                cityPicker.setConfig(cityConfig);
                cityPicker.setOnCitySelectListener(new CitySelectListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        StringBuilder tip = new StringBuilder();
                        //省份
                        if (province != null) {
                            tip.append(province.getName());
                        }
                        //城市
                        if (city != null) {
                            tip.append(city.getName());
                        }
                        //地区
                        if (district != null) {
                            tip.append(district.getName());

                        }

                        // Only a pick with both city and district updates the stored place. A
                        // province-only pick is ignored apart from the unused tip text.
                        if (city != null && district != null) {
                            PanelInfoView.this.area = district.getName();
                            PanelInfoView.this.city = city.getName();
                            PanelInfoView.this.birthAddress = tip.toString();

                            // The district's latlon string holds longitude first. For example,
                            // "10.5,20.25" gives longitude 10.5 and latitude 20.25.
                            String latlon = district.getLatlon();
                            String[] split = latlon.split(",");
                            PanelInfoView.this.latitude = split[1];
                            PanelInfoView.this.longitude = split[0];
                            binding.addressTv1.setText(getContext().getString(StringResources.address, latitude, longitude));
                            binding.addressTv.setText(birthAddress);
                            //获取太阳时
                            getSolarTime();
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.show();
            }
        });
        //开始排盘
        binding.startBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For mode 0, turning the switch off skips the server and opens the paiPanOpt page
                // at once with the form as JSON. Every other case creates or updates a record.
                boolean checked = binding.saveSwitch.isChecked();
                //取消保存个人信息后排盘点击跳转到排盘
                if (!checked && mode == 0) {
                    //跳转到排盘
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("birthAddress", binding.addressTv.getText().toString());
                    hashMap.put("date", formatDate(selectedDate));
                    //0 公历； 1 农历
                    hashMap.put("dateType", "" + (isLunar ? 1 : 0));
                    hashMap.put("gender", isMale ? 0 : 1);
                    hashMap.put("latitude", latitude);
                    hashMap.put("longitude", longitude);
                    hashMap.put("name", binding.nameEt.getText().toString());
                    hashMap.put("solarTime", formatDate(selectedDate));
                    // dateType and tabId go out as strings on this path, while the record request
                    // below sends them as numbers.
                    hashMap.put("tabId", "" + tabId);

                    HashMap<String, String> infoFull = new HashMap<>();
                    if (BaziDataStore.getInstance().homeBean != null) {
                        infoFull.put("url", BaziDataStore.getInstance().homeBean.paiPanOpt);
                        Gson gson = GsonHolder.getGson();
                        String s = gson.toJson(hashMap);
                        infoFull.put("_infoFull", s);
                        RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), infoFull);

                    }
                    // Returns even when homeBean is null, so in that case the click does nothing
                    // and no record is created.
                    return;
                }
                //调用创建档案接口
                HashMap<String, Object> hashMap = new HashMap<>();
                //编辑档案
                if (mode == 1 || mode == 3) {
                    // recordBean was set by setRecordBean; modes 1 and 3 send its id so that the
                    // request edits that record.
                    hashMap.put("recordId", recordBean.recordId);
                }
                hashMap.put("birthAddress", binding.addressTv.getText().toString());
                hashMap.put("date", formatDate(selectedDate));
                //0 公历； 1 农历
                hashMap.put("dateType", isLunar ? 1 : 0);
                hashMap.put("gender", isMale ? 0 : 1);
                hashMap.put("latitude", latitude);
                hashMap.put("longitude", longitude);
                hashMap.put("name", binding.nameEt.getText().toString());
                hashMap.put("solarTime", formatDate(selectedDate));
                hashMap.put("tabId", tabId);
                PanelInfoView.this.createRecord(hashMap);
                // Runs as soon as the request has been sent, before any reply, so the date is
                // stored even if creation fails.
                UserManager.getInstance().saveLastDate(selectedDate);

            }
        });

    }


    /**
     * The listener is replaced on every call, so only the latest popup updates the form. Picking a
     * time stores the millis, shows the popup's own text and refreshes the solar time.
     */
    private void showTimePicker() {
        dateWheelPicker.setTimeMillis(selectedDate);
        dateWheelPicker.setListener(new AbstractEventListener() {
            @Override
            public void onEvent() {
                super.onEvent();
            }

            @Override
            public void onTimedEvent(long timeMillis, String formattedTime) {
                super.onTimedEvent(timeMillis, formattedTime);
                selectedDate = timeMillis;
                binding.birthDayTv.setText(formattedTime);
                getSolarTime();
            }
        });
        dateWheelPicker.show();


    }


    /**
     * The selected button gets white text and the gold background, and the other gets grey text
     * and no background, based only on isLunar.
     */
    private void updateDateTypeButtons() {
        //农历按钮选中
        binding.nongTV.setTextColor(getContext().getResources().getColor(isLunar ? ColorRes2.white : ColorRes2.color_8D8D8D));
        //公历按钮选中
        binding.gongTV.setTextColor(getContext().getResources().getColor(!isLunar ? ColorRes2.white : ColorRes2.color_8D8D8D));

        binding.gongTV.setBackground(isLunar ? null : getContext().getResources().getDrawable(DrawableRes2.bg_b2955d_43));
        binding.nongTV.setBackground(isLunar ? getContext().getResources().getDrawable(DrawableRes2.bg_b2955d_43) : null);
    }

    /**
     * Same as selectTab but takes the id from a bean, and is used for clicks and for newly created
     * tabs.
     */
    private void selectGroup(GroupBean groupBean) {
        tabId = groupBean.tabId;
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).isSelected = groupBean.tabId == groups.get(i).tabId;
        }
        groupAdapter.notifyDataSetChanged();

    }

    /**
     * Mirrors updateDateTypeButtons for the gender pair, based on isMale.
     */
    private void updateGenderButtons() {
        //男按钮选中
        binding.boyTV.setTextColor(getContext().getResources().getColor(isMale ? ColorRes2.white : ColorRes2.color_8D8D8D));
        //女按钮选中
        binding.girlTV.setTextColor(getContext().getResources().getColor(!isMale ? ColorRes2.white : ColorRes2.color_8D8D8D));

        binding.girlTV.setBackground(isMale ? null : getContext().getResources().getDrawable(DrawableRes2.bg_b2955d_43));
        binding.boyTV.setBackground(isMale ? getContext().getResources().getDrawable(DrawableRes2.bg_b2955d_43) : null);
    }

    /**
     * The dialog opens at selectedDate. Its confirm gives millis, which becomes the new
     * selectedDate with solar-format text.
     */
    private void showDatePicker() {
        DatePickerDialogFragment.newBuilder(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager()
        ).setConfirmText(getContext().getResources().getString(StringResources.sdk_ui_confirm))
                .setTimeMillis(selectedDate)
                .setOnTimeSelectedListener(new TickListener() {
                    @Override
                    public void onTick(long millis) {
                        // The solar time is refetched so that the sun-time label follows the new
                        // birth moment.
                        selectedDate = millis;
                        binding.birthDayTv.setText(formatDate(millis));
                        //获取太阳时
                        getSolarTime();
                    }

                }).show();

    }

    //设置档案信息
    public void setRecordBean(RecordBean recordBean, int mode) {
        // Mode 0 keeps the button's layout text. Modes 1 and 3 show "save", and mode 2 shows the
        // start text.
        this.mode = mode;
        if (mode == 1 || mode == 3) {//编辑档案
            binding.startBut.setText(getContext().getResources().getString(StringResources.save));
        } else if (mode == 2) {//创建档案
            binding.startBut.setText(getContext().getResources().getString(StringResources.start_panel));
        }
        // A null record is swapped for an empty one, so the fields read below and later edits
        // always have an object.
        if (recordBean == null) {
            recordBean = new RecordBean();
        }
        this.recordBean = recordBean;
        this.latitude = recordBean.getLatitude();
        this.longitude = recordBean.getLongitude();
        //姓名
        binding.nameEt.setText(recordBean.name);
        //出生日期时间
        if (!recordBean.getDate().isEmpty()) {
            // An empty date string keeps the current selectedDate, which is the construction time
            // for a new record.
            this.selectedDate = parseDate(recordBean.getDate());
        }
        // The field is always shown in solar format here, even when the record's dateType is
        // lunar.
        binding.birthDayTv.setText(formatDate(selectedDate));

        //是否农历
        this.isLunar = recordBean.getDateType() == 1;
        updateDateTypeButtons();
        //性别 0男 1女
        this.isMale = recordBean.getGender() == 0;
        updateGenderButtons();

        //保存按钮
        binding.saveSwitch.setVisibility(mode == 0 ?VISIBLE : INVISIBLE);
        // The save switch and its label appear only in mode 0. In other modes the switch is forced
        // on below, so start always goes through createRecord.
        binding.saveTv.setVisibility(mode == 0 ? VISIBLE : INVISIBLE);

        binding.addressTv.setText(recordBean.birthAddress != null && !recordBean.birthAddress.isEmpty() ? recordBean.birthAddress : getContext().getString(StringResources.address_unknow));

        // The labels show the record's own solar time and coordinates until a new date or city
        // pick replaces them.
        binding.sunTimeTV.setText(getContext().getResources().getString(StringResources.sun_time, recordBean.solarTime));
        binding.addressTv1.setText(getContext().getResources().getString(StringResources.address, recordBean.latitude, recordBean.longitude));
        binding.saveSwitch.setChecked(true);
        // Rebuilt from the store plus the trailing "+". selectTab marks the record's tab before
        // the list is handed to the adapter.
        groups.clear();
        groups.addAll(BaziDataStore.getInstance().getGroups());
        //末尾加入“+”，用于新增tab
        groups.add(new GroupBean(-1, "+"));
        selectTab(recordBean.tabId);
        groupAdapter.setData(groups);

    }


    //当分组列表变化时
    private BaziDataStore.GroupListener groupListener = new BaziDataStore.GroupListener() {
        @Override
        public void onGroupsChanged(ArrayList<GroupBean> groups, int tabId) {
            // The groups argument is ignored; the list is reloaded from the store and "+" is
            // appended again, so the "+" cell stays last.
            PanelInfoView.this.groups.clear();
            PanelInfoView.this.groups.addAll(BaziDataStore.getInstance().getGroups());
            //末尾加入“+”，用于新增tab
            PanelInfoView.this.groups.add(new GroupBean(-1, "+"));
            groupAdapter.setData(PanelInfoView.this.groups);
            // Applies the tabId sent by the store, which may replace the user's current choice.
            selectTab(tabId);

        }

    };
    /**
     * Mode is set only by setRecordBean. createRecord treats 2 and 3 as write-to-store-then-close,
     * 0 as open page, and 1 as just close.
     */
    int mode = 0;//默认0；1、3表示修改档案，2表示创建档案

    /**
     * Shows the form, which a host (the home tab) keeps hidden until it is asked for.
     */
    public void showDetail() {
        // Only changes visibility; the form's state is left as it is.
        setVisibility(VISIBLE);
    }

}
