/*
 * Opens a RecordFragment with "isChoice" set to true inside this activity's content layout, and
 * start launches the activity from any Context.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.fragment.RecordFragment;

import unnamed.ChoiceUserActivityBinding;
import unnamed.ViewIds;

public class ChoiceUserActivity extends BaseActivity {

    public ChoiceUserActivityBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChoiceUserActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChoiceUserActivityBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on first creation avoids a duplicate.
        if (savedInstanceState == null) {
            showRecordFragment();
        }
    }

    public final void showRecordFragment() {
        Fragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this flag from its arguments.
        bundle.putBoolean("isChoice", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.contentLayout, fragment)
                .commit();
    }
}
