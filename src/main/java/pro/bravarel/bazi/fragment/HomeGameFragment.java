/*
 * Runs a home screen that shows a clock face with hour and minute hands, solar and lunar date
 * text, a banner carousel and a record plate, all fed from the "bazi/home" endpoint. onCreateView
 * inflates the binding, wires taps, starts a one-second repeating animator that redraws the clock
 * and reloads home data on every sixtieth tick, then draws and loads once right away. A successful
 * load stores its result both in the homeBean field and in the shared BaziDataStore, and the tap
 * handlers read it from there. onDestroyView cancels the animator and clears the binding, which
 * the result handlers check before touching views.
 */
package pro.bravarel.bazi.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.activity.CombineActivity;
import pro.bravarel.bazi.activity.InnerWebViewActivity;
import pro.bravarel.bazi.bean.BannerBean;
import pro.bravarel.bazi.bean.HomeBean;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.util.RouterManager;

import unnamed.ApiClient;
import unnamed.VipNavigator;
import unnamed.WeekDayBinding;
import unnamed.ApiCallback;
import unnamed.UserManager;
import unnamed.BannerItemBinding;
import unnamed.CalendarUtil;
import unnamed.GsonHolder;
import unnamed.BaziDataStore;
import unnamed.ViewIds;
import unnamed.StringResources;

public class HomeGameFragment extends Fragment {
    public WeekDayBinding binding;
    public HomeBean homeBean;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WeekDayBinding.inflate(inflater, container, false);
        setupClickListeners();
        // The first repeat event only arrives after a full second, so updateClock is also called
        // directly to draw the hands at once.
        startTicker();
        updateClock();
        loadHome();
        return binding.getRoot();
    }


    public ValueAnimator tickAnimator;
    /**
     * Tick counter starting at 1 and raised before each check, so the first reload happens on the
     * 59th repeat, about 59 seconds in, and then every 60 repeats.
     */
    public int i = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tickAnimator != null) {
            tickAnimator.cancel();
        }
        // Result handlers check binding for null, so a load that finishes after the view is gone
        // does not write to released views.
        binding = null;
    }

    public final void setupClickListeners() {
        binding.root.setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                CombineActivity.launch(getActivity());
            } else {
                VipNavigator.launchLogin(getActivity(), "home");
            }
        });
        // Builds the current time and dateType "0" into a JSON string under "_infoFull". The route
        // is opened only when the shared store also holds a home result, and loadHome sets that
        // together with homeBean.
        binding.logo.setOnClickListener(v -> {
            if (homeBean == null) {
                return;
            }
            Map<String, String> weekParams = new HashMap<>();
            weekParams.put("date", formatDate(System.currentTimeMillis()));
            weekParams.put("dateType", "0");
            HashMap<String, String> weekExtrasObj = new HashMap<>();
            if (BaziDataStore.getInstance().homeBean != null) {
                weekExtrasObj.put("url", BaziDataStore.getInstance().homeBean.paiPanOpt);
                weekExtrasObj.put("_infoFull", GsonHolder.getInstance().toJson(weekParams));
                RouterManager.navigate(getContext(), RouterManager.buildRoute("/home/webView"), weekExtrasObj);
            }
        });
        // Needs loaded data first, then a login; a logged-out tap goes to login instead of opening
        // the plate detail.
        binding.bord.setOnClickListener(v -> {

            if (homeBean == null) {
                return;
            }
            if (!UserManager.getInstance().isLoggedIn()) {
                VipNavigator.launchLogin(getActivity(), "home");
                return;
            }
            binding.plate.showDetail();
        });
    }

    public final void startTicker() {
        // The animated value itself is never read; only the repeat callbacks are used, as a
        // one-second timer.
        tickAnimator = ValueAnimator.ofInt(0, 1);
        tickAnimator.setDuration(1000).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                i++;
                updateClock();
                //60秒拉一次后台数据
                if (i % 60 == 0) {
                    loadHome();
                }
            }
        });

        // Repeats until onDestroyView cancels it, so the clock keeps updating while the view
        // exists.
        tickAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tickAnimator.start();
    }

    public final void loadHome() {
        // Error and failure handlers do nothing, so a failed load keeps the old data and views
        // until the next sixtieth tick retries.
        ApiClient.getShared().getNoParams(HomeBean.class, "bazi/home", new ApiCallback<HomeBean>() {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onSuccess(int statusCode, String statusInfo, HomeBean result, String from) {
                if (result != null) {
                    BaziDataStore.getInstance().setGroups(result.userTabList);
                    BaziDataStore.getInstance().setTags(result.times);
                    // showRecord runs before homeBean is assigned and only acts while homeBean is
                    // still null, so the record plate is filled on the first successful load only.
                    showRecord(result);
                    homeBean = result;
                    BaziDataStore.getInstance().homeBean = result;
                    setupBanner(result.bannerConfigList);//轮播图
                    showTimes(result);
                }
            }

            @Override
            public void onFailure(int statusCode, String statusInfo, HomeBean result, String from) {
            }
        });
    }


    public final void showTimes(HomeBean result) {
        if (binding == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Entries are joined with no separator and a line break after the second one, so four
        // entries A, B, C, D show as "AB" over "CD".
        for (int k = 0; k < result.times.size(); k++) {
            builder.append(result.times.get(k));
            if (k == 1) {
                builder.append("\n");
            }
        }
        binding.arr.setText(builder.toString());
        binding.lunar.setText(getString(StringResources.nongli)+":"+result.lunarTime);

    }


    public final void setupBanner(ArrayList<BannerBean> bannerConfigList) {
        if (binding == null) {
            return;
        }
        // A null list gets two fixed placeholder entries so the carousel is never left unset; an
        // empty list from the server is passed on unchanged.
        if (bannerConfigList == null) {
            bannerConfigList = new ArrayList<>();

            BannerBean e = new BannerBean();
            e.opt = "https://baidu.com";
            e.text = "永久会员限时 1 折";
            bannerConfigList.add(e);

            BannerBean e2 = new BannerBean();
            e2.opt = "https://baidu.com";
            e2.text = "永久会员限时 2 折";
            bannerConfigList.add(e2);
        }
        // A new adapter is set on every successful load, so the carousel is rebuilt on each
        // refresh.
        binding.banner.setAdapter(new BannerAdapter<BannerBean, BannerHolder>(bannerConfigList) {
            @NonNull
            @Override
            public BannerHolder onCreateHolder(@NonNull android.view.ViewGroup parent, int viewType) {
                BannerItemBinding itemBinding = BannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BannerHolder(itemBinding.getRoot());
            }

            @Override
            public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
                holder.contentText.setText(data.text);
                // Opens the in-app web view with the banner text as title and its getOpt value as
                // the address; the listener is set again on each bind, so it follows the current
                // item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InnerWebViewActivity.openUrl(getActivity(), data.text, data.getOpt());
                    }
                });
            }
        });

    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the text view once per holder so binds avoid repeated view searches.
            contentText = itemView.findViewById(ViewIds.contentTv);
        }
    }

    public final void showRecord(HomeBean result) {
        if (homeBean == null && binding != null) {
            RecordBean recordBean = new RecordBean();
            // The plate date comes from the stored record time in UserManager, in the same pattern
            // as formatDate.
            recordBean.setDate(formatDate(UserManager.getInstance().getRecordTime()));
            recordBean.userTabList = result.userTabList;
            binding.plate.setRecordBean(recordBean, 0);
        }
    }

    /**
     * update time
     */
    public final void updateClock() {
        //更新公历
        binding.solar.setText(requireContext().getResources().getString(StringResources.gongli_txt, CalendarUtil.getSolarDate()));
        Date date = new Date();
        int hours = date.getHours();
        int minutes = date.getMinutes();
        // Converts the 24-hour value to a 0–11 dial position, for example 15 becomes 3.
        int hourAngle = hours % 12;

        // The hour hand takes the angle from hours and minutes, the minute hand the minute angle.
        // At 3:30 that gives 3*30 + 0.5*30 = 105 degrees and 30*6 = 180 degrees.
        float rotationHour = hourAngle * 30 + minutes / 60.0F * 30.0F;
        binding.hour.setRotation(rotationHour);

        // Moves in whole 6-degree steps once per minute, since seconds are not used.
        float rotationMinute = minutes * 6;
        binding.min.setRotation(rotationMinute);
    }

    public final String formatDate(long dateInput) {
        // HH gives 24-hour time, formatted in the device's local time zone.
        CharSequence dateFormat = DateFormat.format("yyyy年MM月dd日 HH:mm", dateInput);
        return dateFormat.toString();
    }

}
