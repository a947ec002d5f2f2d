// Stand-in for the lljjcoder city picker (not served here): the province/city/district picker popup.
// Its places come from assets/city.json (provinces, their cityList of cities, theirs of districts
// with "latlon": "longitude,latitude"); the CityConfig sets title, buttons, wheels and defaults.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker {
    private static List<ProvinceBean> places;
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private CitySelectListener listener;
    private PopupWindow popup;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    private static synchronized List<ProvinceBean> places(Context context) {
        if (places == null) {
            try (Reader in = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
                places = new Gson().fromJson(in, new TypeToken<List<ProvinceBean>>() {
                }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("city.json cannot be read", e);
            }
        }
        return places;
    }

    /** Shows the picker at the bottom of the window; the listener hears the choice or the cancel. */
    public void show() {
        final List<ProvinceBean> provinces = places(context);
        final Items provinceItems = new Items(context, config, provinces);
        final Items cityItems = new Items(context, config, Collections.emptyList());
        final Items districtItems = new Items(context, config, Collections.emptyList());
        final WheelView provinceWheel = wheel(provinceItems, config.provinceCyclic);
        final WheelView cityWheel = wheel(cityItems, config.cityCyclic);
        final WheelView districtWheel = wheel(districtItems, config.districtCyclic);
        final boolean withCity = config.wheelType != CityConfig.WheelType.PRO;
        final boolean withDistrict = config.wheelType == CityConfig.WheelType.PRO_CITY_DIS;

        int p = find(provinces, config.defaultProvince);
        provinceWheel.setCurrentItem(p);
        fill(cityItems, cityWheel, provinces.get(p).getCityList(), config.defaultCity);
        fill(districtItems, districtWheel, cities(provinces, p).isEmpty() ? Collections.emptyList()
                : cities(provinces, p).get(cityWheel.getCurrentItem()).getCityList(), config.defaultDistrict);
        provinceWheel.addChangingListener((wheel, oldValue, newValue) -> {
            fill(cityItems, cityWheel, provinces.get(newValue).getCityList(), "");
            List<CityBean> cities = provinces.get(newValue).getCityList();
            fill(districtItems, districtWheel, cities.isEmpty() ? Collections.emptyList()
                    : cities.get(cityWheel.getCurrentItem()).getCityList(), "");
        });
        cityWheel.addChangingListener((wheel, oldValue, newValue) -> fill(districtItems, districtWheel,
                cities(provinces, provinceWheel.getCurrentItem()).get(newValue).getCityList(), ""));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(config.getCancelText(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextSize());
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextSize());
        if (!config.getTitleTextColor().isEmpty()) {
            String color = config.getTitleTextColor();
            title.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        }
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (withCity) {
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (withDistrict) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        final Activity activity = activity(context);
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(false);
        popup.setOnDismissListener(() -> dim(activity, 1f));
        cancel.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            ProvinceBean province = provinces.get(provinceWheel.getCurrentItem());
            CityBean city = withCity && cityItems.getItemsCount() > 0
                    ? province.getCityList().get(cityWheel.getCurrentItem()) : null;
            DistrictBean district = withDistrict && city != null && districtItems.getItemsCount() > 0
                    ? city.getCityList().get(districtWheel.getCurrentItem()) : null;
            popup.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });
        if (config.isShowBackground()) {
            dim(activity, 0.5f);
        }
        View anchor = activity != null ? activity.getWindow().getDecorView() : root;
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static List<CityBean> cities(List<ProvinceBean> provinces, int p) {
        return provinces.get(p).getCityList();
    }

    /** Puts list into the wheel's adapter and selects the item named name (the first if none is). */
    private static void fill(Items items, WheelView wheel, List<?> list, String name) {
        items.list = list;
        wheel.setViewAdapter(items);
        wheel.setCurrentItem(find(list, name));
    }

    private static int find(List<?> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private WheelView wheel(Items items, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(config.visibleItems);
        wheel.setCyclic(cyclic);
        wheel.setViewAdapter(items);
        return wheel;
    }

    private TextView text(String s, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
        return view;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void dim(Activity activity, float alpha) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
        }
    }

    private static final class Items extends WheelAdapterBase {
        List<?> list;

        Items(Context context, CityConfig config, List<?> list) {
            super(context);
            this.list = list;
            setItemLayoutId(config.itemLayoutId);
            setItemTextId(config.itemTextId);
        }

        @Override
        public CharSequence getItemText(int index) {
            return list.get(index).toString();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }
}
