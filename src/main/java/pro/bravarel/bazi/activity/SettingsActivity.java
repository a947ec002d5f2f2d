/*
 * Shows the settings screen: a back button that finishes the activity, and a container filled with
 * HomeSettingFragment.
 */
package pro.bravarel.bazi.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.fragment.HomeSettingFragment;

import unnamed.ViewIds;
import unnamed.SettingsBinding;

public class SettingsActivity extends BaseActivity {

    public SettingsBinding binding;


    public final void setupViews() {
        binding.menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only when no fragment was restored into the container.
        if (getSupportFragmentManager().findFragmentById(ViewIds.setting_fl) == null) {
            // The fragment is added with commit(), so the transaction runs later rather than
            // during this call.
            getSupportFragmentManager().beginTransaction().add(ViewIds.setting_fl, new HomeSettingFragment()).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews wires the back button and the fragment
        // container.
        binding = SettingsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
