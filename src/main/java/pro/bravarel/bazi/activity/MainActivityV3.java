/*
 * Hosts the three-tab home screen: a ViewPager2 with swiping turned off holds the game, record and
 * settings pages, and the tab bar drives it through selectedTabId. onClick stores the tapped
 * view's id, and updateTabUi restyles labels and icons and jumps the pager to the matching page
 * without animation. onCreate also logs a login event, starts DiffUtilManager and refreshes VIP
 * info when no accounts are saved; onResume checks for a client update each time the screen
 * returns. Leaving takes two back presses within two seconds.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.fragment.HomeGameFragment;
import pro.bravarel.bazi.fragment.HomeSettingFragment;
import pro.bravarel.bazi.fragment.RecordFragment;
import pro.bravarel.bazi.util.Utils;

import unnamed.ActivityMainV3Binding;
import unnamed.ViewIds;
import unnamed.ColorRes2;
import unnamed.DeviceParams;
import unnamed.DiffUtilManager;
import unnamed.EventBuilder;
import unnamed.StringResources;
import unnamed.UserManager;

public class MainActivityV3 extends BaseActivity implements View.OnClickListener{

    /**
     * Time of the previous back press; starting at 0 makes the first press show the hint, since
     * the gap is huge.
     */
    public long lastBackPressTime = 0;

    public ActivityMainV3Binding binding;
    /**
     * Compared with the ViewIds tab constants, but onClick stores the clicked view's id, so the
     * tab views' ids must equal those constants or no branch in updateTabUi matches.
     */
    public int selectedTabId;

    /**
     * Refreshes VIP info only when the saved account set is null or empty.
     */
    public final void checkLoginState(){
        Set<String> savedAccounts = UserManager.getInstance().getSavedAccounts();
        if(savedAccounts == null || savedAccounts.isEmpty()){
            Utils.refreshVipInfo();
        }
    }

    /**
     * Each branch highlights one tab and moves the pager to index 0, 1 or 2, matching the order
     * fragments are added in PageAdapter; the note tab also shows its badge, which nothing here
     * hides again.
     */
    public final void updateTabUi() {
        if (selectedTabId == ViewIds.main_nav_game) {
            binding.gameLabel.setTextColor(getColor(ColorRes2.black));
            binding.noteLabel.setTextColor(getColor(ColorRes2.color_646464));
            binding.settingLabel.setTextColor(getColor(ColorRes2.color_646464));

            binding.gameIconSelected.setVisibility(View.VISIBLE);
            binding.noteIconSelected.setVisibility(View.INVISIBLE);
            binding.settingIconSelected.setVisibility(View.INVISIBLE);
            binding.viewPager.setCurrentItem(0, false);
        } else if (selectedTabId == ViewIds.main_nav_note) {
            binding.gameLabel.setTextColor(getColor(ColorRes2.color_646464));
            binding.noteLabel.setTextColor(getColor(ColorRes2.black));
            binding.settingLabel.setTextColor(getColor(ColorRes2.color_646464));

            binding.gameIconSelected.setVisibility(View.INVISIBLE);
            binding.noteIconSelected.setVisibility(View.VISIBLE);
            binding.settingIconSelected.setVisibility(View.INVISIBLE);
            binding.viewPager.setCurrentItem(1, false);
            binding.noteBadge.setVisibility(View.VISIBLE);
        } else if (selectedTabId == ViewIds.main_nav_setting) {
            binding.gameLabel.setTextColor(getColor(ColorRes2.color_646464));
            binding.noteLabel.setTextColor(getColor(ColorRes2.color_646464));
            binding.settingLabel.setTextColor(getColor(ColorRes2.black));

            binding.gameIconSelected.setVisibility(View.INVISIBLE);
            binding.noteIconSelected.setVisibility(View.INVISIBLE);
            binding.settingIconSelected.setVisibility(View.VISIBLE);
            binding.viewPager.setCurrentItem(2, false);
        }
    }

    public final void initTabs() {
        // Only sets the starting tab; it does not call updateTabUi, and the pager's first page is
        // set in onCreate.
        selectedTabId = ViewIds.main_nav_game;
        binding.gameTab.setOnClickListener(this);
        binding.noteTab.setOnClickListener(this);
        binding.settingTab.setOnClickListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not read; the screen just reapplies the current tab.
        updateTabUi();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 1000 ms and 2500 ms give a 1500 ms gap and exit; presses at 1000 ms
        // and 3500 ms show the hint again. The time is stored either way, so each hint starts a
        // new window.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, StringResources.home_exit_app_hint, Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = currentTime;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the tab already shown does nothing.
        if (selectedTabId == id) {
            return;
        }
        selectedTabId = id;
        updateTabUi();
    }

    /**
     * Builds all three fragments up front and hands back the stored instance for each position.
     */
    public static class PageAdapter extends FragmentStateAdapter{

        public final List<Fragment> fragments = new ArrayList<>();

        public PageAdapter(FragmentActivity activity) {
            super(activity);
            fragments.add(new HomeGameFragment());
            fragments.add(new RecordFragment());
            fragments.add(new HomeSettingFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, MainActivityV3.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainV3Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initTabs();

        EventBuilder.trackEvent("login");
        DiffUtilManager.getInstance().init(getApplicationContext(), DeviceParams.create());

        MainActivityV3.PageAdapter adapter = new MainActivityV3.PageAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive while another tab is shown.
        binding.viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so only the tab bar can change pages.
        binding.viewPager.setUserInputEnabled(false);

        checkLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.checkClientUpdate(this);
    }

    /**
     * Captures the generic Map<String, String> type so Gson can read it despite erasure.
     */
    static class StringMapToken extends TypeToken<Map<String, String>> {}
}
