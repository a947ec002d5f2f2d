// Stand-in for the lljjcoder city picker (not served here): what the address picker reports.
package unnamed;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface CitySelectListener {
    /** The chosen place; city or district is null when the wheel type leaves it out. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
