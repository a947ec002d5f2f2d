/*
 * Opens an editor for a single record, set up from intent extras. launch puts a RecordBean, which
 * may be null, and an editType, and loadRecord reads both back and passes them to
 * editView.setRecordBean. CombineActivity uses type 3 with an existing record and type 2 with
 * null.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.RecordBean;

import unnamed.ActivityEditRecordBinding;

/**
 * 编辑排盘
 */
public class EditRecordActivity extends BaseActivity {

    public ActivityEditRecordBinding binding;
    /**
     * Used only if the extra is missing. launch always puts one, so this default applies only to
     * other ways of starting the screen.
     */
    public int editType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditRecordBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        bindListeners();

        loadRecord();
    }

    public final void bindListeners() {

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public final void loadRecord() {
        Intent intent = getIntent();
        // Null when launched with no record, as in the new-entry path.
        RecordBean recordBean = (RecordBean) intent.getSerializableExtra("RecordBean");
        editType = intent.getIntExtra("editType", 1);
        binding.editView.setRecordBean(recordBean, editType);
    }

    public static void launch(Context context, RecordBean recordBean, int editType) {
        Intent intent = new Intent(context, EditRecordActivity.class);
        intent.putExtra("RecordBean", recordBean);
        intent.putExtra("editType", editType);
        context.startActivity(intent);
    }
}
