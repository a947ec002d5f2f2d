// Stand-in for the lljjcoder city picker (not served here): the settings of a picker popup (title,
// buttons, wheels, defaults, custom item layout), built through CityConfig.Builder.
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
    public String getCancelText() {
        return cancelText;
    }

    /** Cancel button text size in sp; 0 keeps the layout's. */
    public int getCancelTextSize() {
        return cancelTextSize;
    }

    /** Confirm button text. */
    public String getConfirmText() {
        return confirmText;
    }

    /** Confirm button text size in sp; 0 keeps the layout's. */
    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getTitle() {
        return title;
    }

    /** Title text colour, "#RRGGBB" or "RRGGBB"; empty keeps the layout's. */
    public String getTitleTextColor() {
        return titleTextColor;
    }

    /** Title text size in sp; 0 keeps the layout's. */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    /** Whether the window behind the popup is dimmed while it shows. */
    public boolean isShowBackground() {
        return showBackground;
    }

    /** Builder. */
    public static class Builder {
        private final CityConfig config = new CityConfig();

        /** Default city name; empty for the province's first. */
        public Builder city(String city) {
            config.defaultCity = city;
            return this;
        }

        /** Default district name; empty for the city's first. */
        public Builder district(String district) {
            config.defaultDistrict = district;
            return this;
        }

        /** Default province name; empty for the first. */
        public Builder province(String province) {
            config.defaultProvince = province;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            config.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            config.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            config.districtCyclic = districtCyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        /** Layout of one wheel item. */
        public Builder setCustomItemLayout(int itemLayoutId) {
            config.itemLayoutId = itemLayoutId;
            return this;
        }

        /** Id of the TextView in the item layout. */
        public Builder setCustomItemTextViewId(int itemTextId) {
            config.itemTextId = itemTextId;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            config.showBackground = showBackground;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        /** build. */
        public CityConfig build() {
            return config;
        }
    }
}
