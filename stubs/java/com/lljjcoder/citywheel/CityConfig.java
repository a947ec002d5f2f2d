// Stand-in for the lljjcoder city picker (not served here): the settings of a picker popup (title,
// buttons, wheels, defaults, custom item layout), built through CityConfig.OooO00o (the Builder).
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public String title = "";
    public int titleTextSize;
    public String titleTextColor = "";
    public String confirmText = "确定";
    public int confirmTextSize;
    public String cancelText = "取消";
    public int cancelTextSize;
    public boolean showBackground = true;
    public int visibleItems = 5;
    public String defaultProvince = "";
    public String defaultCity = "";
    public String defaultDistrict = "";
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public int itemLayoutId;
    public int itemTextId;

    /** Cancel button text. */
    public String OooO00o() {
        return cancelText;
    }

    /** Cancel button text size in sp; 0 keeps the layout's. */
    public int OooO0O0() {
        return cancelTextSize;
    }

    /** Confirm button text. */
    public String OooO0OO() {
        return confirmText;
    }

    /** Confirm button text size in sp; 0 keeps the layout's. */
    public int OooO0Oo() {
        return confirmTextSize;
    }

    public String OooOO0o() {
        return title;
    }

    /** Title text colour, "#RRGGBB" or "RRGGBB"; empty keeps the layout's. */
    public String OooOOO0() {
        return titleTextColor;
    }

    /** Title text size in sp; 0 keeps the layout's. */
    public int OooOOO() {
        return titleTextSize;
    }

    /** Whether the window behind the popup is dimmed while it shows. */
    public boolean OooOo0() {
        return showBackground;
    }

    /** Builder. */
    public static class OooO00o {
        private final CityConfig config = new CityConfig();

        /** Default city name; empty for the province's first. */
        public OooO00o OooOoOO(String city) {
            config.defaultCity = city;
            return this;
        }

        /** Default district name; empty for the city's first. */
        public OooO00o OooOoo(String district) {
            config.defaultDistrict = district;
            return this;
        }

        /** Default province name; empty for the first. */
        public OooO00o OooOooo(String province) {
            config.defaultProvince = province;
            return this;
        }

        public OooO00o OooOoo0(boolean provinceCyclic) {
            config.provinceCyclic = provinceCyclic;
            return this;
        }

        public OooO00o OooOooO(boolean cityCyclic) {
            config.cityCyclic = cityCyclic;
            return this;
        }

        public OooO00o Oooo000(boolean districtCyclic) {
            config.districtCyclic = districtCyclic;
            return this;
        }

        public OooO00o Oooo00O(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        /** Layout of one wheel item. */
        public OooO00o Oooo00o(int itemLayoutId) {
            config.itemLayoutId = itemLayoutId;
            return this;
        }

        /** Id of the TextView in the item layout. */
        public OooO00o Oooo0(int itemTextId) {
            config.itemTextId = itemTextId;
            return this;
        }

        public OooO00o Oooo0O0(boolean showBackground) {
            config.showBackground = showBackground;
            return this;
        }

        public OooO00o Oooo0OO(String title) {
            config.title = title;
            return this;
        }

        public OooO00o Oooo0o0(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        /** build. */
        public CityConfig OooOoO() {
            return config;
        }
    }
}
