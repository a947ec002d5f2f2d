/*
 * Creates a new calendar record or edits an existing one. Launch mode comes from the "targetType"
 * extra: 1 or 2 start a new record of that type on an optional date, and 10 edits a record passed
 * in the intent. onCreate runs initViews first, which reads the mode and builds the adapter, then
 * initData, which either fetches a server template to fill default content or shows the existing
 * record at once. The shared record field carries its form as a JSON content string, which saving
 * merges with the adapter's edited fields before posting the whole record and broadcasting the
 * saved result locally.
 */
package pro.bravarel.bazi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CalendarListDtd;
import pro.bravarel.bazi.bean.CalendarRecordContentBean;
import pro.bravarel.bazi.bean.CalendarTemplateBean;
import pro.bravarel.bazi.bean.YMDBean;

import unnamed.ActivityAddTimeRecordBinding;
import unnamed.ApiClient2;
import unnamed.GsonHolder;
import unnamed.HttpCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RecordListAdapter;
import unnamed.StringResources;
import unnamed.ToastHelper;

public class AddTimeRecordActivity extends BaseActivity {

    public ActivityAddTimeRecordBinding binding;
    public RecordListAdapter adapter;
    /**
     * 1 or 2 means a new record of that type, 10 means edit mode; any other value makes initData
     * close the screen.
     */
    public int targetType;
    /**
     * Stays false until the first onResume, so the delayed refresh is skipped on first display.
     */
    public boolean hasResumed = false;
    /**
     * Null until initViews (mode 10) or initData (modes 1 and 2) sets it; its content field is a
     * serialized CalendarRecordContentBean.
     */
    public CalendarListDtd record;

    /**
     * The 10 matches the edit branch in initViews and initData; the record travels as a
     * Serializable extra.
     */
    public static void startWithRecord(Context context, CalendarListDtd record) {
        Intent intent = new Intent(context, AddTimeRecordActivity.class);
        intent.putExtra("targetType", 10);
        intent.putExtra("itemData", record);
        context.startActivity(intent);
    }

    /**
     * type is expected to be 1 or 2; ymdBean may be null, in which case the record keeps its
     * default date fields.
     */
    public static void startWithYmd(Context context, int type, YMDBean ymdBean) {
        Intent intent = new Intent(context, AddTimeRecordActivity.class);
        intent.putExtra("targetType", type);
        intent.putExtra("ymdBean", ymdBean);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddTimeRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // initViews must run first because initData switches on targetType and later uses the
        // adapter, both set there.
        initViews();
        initData();
    }

    public final void initViews() {
        // 标题
        binding.commonTitle.tvTitle.setText(StringResources.calendar_record_title);
        binding.commonTitle.ivBack.setOnClickListener(v -> onBackPressed());
        // 保存按钮
        binding.tvSave.setOnClickListener(v -> {
            // Without a record there is no content to merge or send, so the tap is ignored.
            if (record == null) {
                return;
            }
            // Re-parsing the stored content keeps its type and version, and only the field list is
            // replaced with the adapter's edited values.
            CalendarRecordContentBean contentBean = GsonHolder.getGson().fromJson(record.getContent(), CalendarRecordContentBean.class);
            contentBean.setFields(adapter.getFields());
            record.setContent(GsonHolder.getGson().toJson(contentBean));
            saveRecord();
        });

        // 适配器
        targetType = getIntent().getIntExtra("targetType", 0);
        int adapterType = targetType;
        // In edit mode the adapter layout follows the passed record's own type, so the "itemData"
        // extra must be present.
        if (targetType == 10) {
            record = (CalendarListDtd) getIntent().getSerializableExtra("itemData");
            adapterType = record.getType();
        }
        adapter = new RecordListAdapter(this, new ArrayList<>(), adapterType);
        binding.rvRecordDetail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvRecordDetail.setAdapter(adapter);
    }

    public final void loadTemplate() {
        showLoading();
        // 请求模板
        ApiClient2.getInstance().get("fm/calendar/template", new HttpCallback<CalendarTemplateBean>() {
            @Override
            public void onSuccess(int code, String message, CalendarTemplateBean data, String originJson) {
                hideLoading();
                // With no templates there is no default content to build, so the screen closes.
                if (data == null || data.getCalendarTemplateList() == null || data.getCalendarTemplateList().isEmpty()) {
                    finish();
                    return;
                }
                CalendarTemplateBean.CalendarTemplateListBean template = null;
                // No break, so if several templates share the record's type the last one wins.
                for (CalendarTemplateBean.CalendarTemplateListBean item : data.getCalendarTemplateList()) {
                    if (item.getType() == record.getType()) {
                        template = item;
                    }
                }
                if (template == null) {
                    finish();
                    return;
                }

                // 设置版本号
                record.setVersion(template.getVersion());
                // 设置默认内容
                CalendarRecordContentBean calendarRecordContentBean = new CalendarRecordContentBean();
                calendarRecordContentBean.setType(record.getType());
                calendarRecordContentBean.setVersion(template.getVersion());
                calendarRecordContentBean.setFields(template.getFields());
                // Only the create path reaches here, so any previous content is replaced by the
                // template defaults.
                record.setContent(GsonHolder.getGson().toJson(calendarRecordContentBean));
                showRecordFields();
            }

            @Override
            public void onFailure(int code, String message, CalendarTemplateBean data, String originJson) {
                // 自定义错误处理
                hideLoading();
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                finish();
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<CalendarTemplateBean>>() {}.getType();
            }
        });
    }

    public final void initData() {
        switch (targetType) {
            case 1:
            case 2: {
                record = new CalendarListDtd();
                record.setType(targetType);
                YMDBean ymdBean = (YMDBean) getIntent().getSerializableExtra("ymdBean");
                if (ymdBean != null) {
                    record.setYear(ymdBean.year);
                    record.setMonth(ymdBean.month);
                    record.setDay(ymdBean.day);
                }
                loadTemplate();
                break;
            }
            case 10: {
                // Edit mode reuses the record's existing content and never fetches a template.
                showRecordFields();
                break;
            }
            default:
                finish();
                break;
        }
    }

    public final void saveRecord() {
        showLoading();
        // The whole record is sent, content JSON string included, so one endpoint serves both
        // create and update.
        String bodyJson = GsonHolder.getGson().toJson(record);
        ApiClient2.getInstance().postJson("fm/calendar/createOrUpdate", bodyJson, new HttpCallback<CalendarListDtd>() {
            @Override
            public void onSuccess(int code, String message, CalendarListDtd data, String originJson) {
                hideLoading();
                // A success with no data hides loading but leaves the screen open with no message.
                if (data != null) {
                    // Listeners get the saved record plus targetType, which tells new records (1
                    // or 2) from edits (10).
                    Intent intent = new Intent("RecordUpdate");
                    intent.putExtra("RecordUpdateData", data);
                    intent.putExtra("RecordUpdateDataType", targetType);
                    LocalBroadcastManager.getInstance(AddTimeRecordActivity.this).sendBroadcast(intent);
                    ToastHelper.show(AddTimeRecordActivity.this, StringResources.calendar_record_save_success);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message, CalendarListDtd data, String originJson) {
                hideLoading();
                // The server's message is shown when present, otherwise the generic save-failure
                // string.
                ToastHelper.show(TextUtils.isEmpty(message) ?
                        getString(StringResources.calendar_record_save_fail) : message);
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                ToastHelper.show(AddTimeRecordActivity.this, StringResources.calendar_record_save_fail);
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<CalendarListDtd>>() {}.getType();
            }
        });
    }

    public final void showRecordFields() {
        // 更新字段信息
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CalendarRecordContentBean calendarRecordContentBean = GsonHolder.getGson().fromJson(record.getContent(), CalendarRecordContentBean.class);
                // The adapter receives the date from the record; for a new record started without
                // a date these are the bean's default values.
                YMDBean ymdBean = new YMDBean();
                ymdBean.year = record.getYear();
                ymdBean.month = record.getMonth();
                ymdBean.day = record.getDay();
                adapter.updateFields(ymdBean, calendarRecordContentBean.getFields());
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Only on a return to the screen, the list is redrawn after a 500 ms delay.
        if (hasResumed) {
            binding.rvRecordDetail.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 500);
        }
        hasResumed = true;
    }
}
