/*
 * Wraps board cells for display and stores a user-built board of 49 ChessItemBean entries as JSON
 * through UserManager. Cells are built from a ChessboardVoBean cell or from a ChessItemBean;
 * readDIYTask loads the saved JSON back into cells, and saveDIYTask turns cells back into items.
 * getOriginList fills empty cells with blank items so the saved list keeps one entry per cell in
 * position order, which the 49-item check on reading depends on.
 */
package pro.bravarel.bazi.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.GsonHolder;
import unnamed.UserManager;

public class SpaceItemBean {
    public int position;
    public int stepIndex = -1;
    public int styleType;
    public String imageUrl;
    public ChessItemBean data;
    public List<String> sensitiveWords;

    public SpaceItemBean(int position, int stepIndex) {
        this.position = position;
        this.stepIndex = stepIndex;
    }


    public SpaceItemBean(int position, ChessboardVoBean.ChessCell task) {
        this.position = position;
        this.stepIndex = task.path;
        this.styleType = task.styleType;
        this.imageUrl = task.imageUrl;
    }

    public SpaceItemBean(int position, ChessItemBean item) {
        this.position = position;
        // Step numbers are 1-based: the cell at position 0 gets step 1.
        this.stepIndex = position + 1;
        this.data = item;
    }


    /**
     * Appends to diyCellList with positions counted from 0 in list, whatever diyCellList already
     * holds.
     */
    public static void parseToLocalList(List<SpaceItemBean> diyCellList, List<ChessItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            diyCellList.add(new SpaceItemBean(i, list.get(i)));
        }
    }

    public static String getFormatNumber(int i) {
        // Pads to two digits, e.g. 7 gives "07" and 12 gives "12".
        return i <= 9 ? "0" + i : String.valueOf(i);
    }


    public static List<SpaceItemBean> readDIYTask() {
        List<SpaceItemBean> diyCellList = new ArrayList();

        String str = UserManager.getInstance().getDiyTaskJson();
        Type type = new TypeToken<ArrayList<ChessItemBean>>() {
        }.getType();

        List<ChessItemBean> list = new Gson().fromJson(str, type);
        // Only a list of exactly 49 items is accepted; a missing value or any other size yields an
        // empty list.
        if (list != null && list.size() == 49) {
            for (int i = 0; i < 49; i++) {
                diyCellList.add(new SpaceItemBean(i, list.get(i)));
            }
        }
        return diyCellList;
    }

    public static List<ChessItemBean> readDIYTaskOrigin() {
        String str = UserManager.getInstance().getDiyTaskJson();
        // Unlike readDIYTask, this returns the parsed list at any size and does not wrap items in
        // cells.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<ChessItemBean>>() {
        }.getType();

        List<ChessItemBean> list = new Gson().fromJson(str, type);

        return list;
    }

    public static List<ChessItemBean> getOriginList(List<SpaceItemBean> list) {
        List<ChessItemBean> resultList = new ArrayList<>();
        for (SpaceItemBean cell : list) {
            if (null == cell.data) {
                resultList.add(new ChessItemBean());
            } else {
                resultList.add(cell.data);
            }
        }
        return resultList;
    }

    public static List<ChessItemBean> getOriginListSkipEmpty(List<SpaceItemBean> list) {
        List<ChessItemBean> resultList = new ArrayList<>();
        for (SpaceItemBean cell : list) {
            // Drops cells without data or with empty content, so result indices no longer match
            // cell positions.
            if (null != cell.data && !TextUtils.isEmpty(cell.data.content)) {
                resultList.add(cell.data);
            }
        }
        return resultList;
    }


    public static void saveDIYTask(List<SpaceItemBean> list) {
        String str = GsonHolder.getGson().toJson(getOriginList(list));
        UserManager.getInstance().setDiyTaskJson(str);
    }

}
