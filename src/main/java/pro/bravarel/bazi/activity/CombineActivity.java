/*
 * Lets the user fill two record slots and ask the server to combine them into one record. The
 * slots live in the BaziDataStore singleton: onCreate initialises it, onResume copies its list
 * into the adapter each time the screen comes back to front, and onDestroy resets it. Before any
 * screen that fills a slot is opened, setSelectedIndex stores the row's position. requestCombine
 * sends the ids in slots 0 and 1 to "bazi/combine". On success it opens the returned record and,
 * when a home bean is loaded, also a web view.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbedex.sdk.ui.dialog.ListDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.bravarel.bazi.adapter.CombineItemAdapter;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CombineBean;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.util.RouterManager;

import unnamed.ActivityCombineBinding;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.BaziDataStore;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import unnamed.ColorRes2;
import unnamed.DialogHelper;
import unnamed.DimenRes;
import unnamed.GsonHolder;
import unnamed.ListItemBinder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import unnamed.OnDialogItemClickListener;
import unnamed.RecordNavigator;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import unnamed.StringResources;
import unnamed.ToastHelper;

/**
 * 合并排盘
 */
public class CombineActivity extends BaseActivity {
    public ActivityCombineBinding binding;

    /**
     * Replaced as a whole in onResume by the store's list. Swipe-menu and dialog positions index
     * into it, and requestCombine reads indices 0 and 1, so it must hold at least two entries by
     * the time start is tapped.
     */
    public ArrayList<RecordBean> myRecordList = new ArrayList<>();
    public CombineItemAdapter combineAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view is built because onResume, which always follows onCreate, reads
        // getRecords from the store.
        BaziDataStore.getInstance().initRecords();
        binding = ActivityCombineBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with initRecords in onCreate, so each new launch of this screen begins from a
        // freshly initialised store.
        BaziDataStore.getInstance().reset();
    }

    @Override
    public void onResume() {
        super.onResume();

        BaziDataStore store = BaziDataStore.getInstance();
        // Re-reading here picks up whatever changed in the store while another screen was in
        // front. For example, CombineRecordActivity calls setRecordPair and then finishes back to
        // this screen.
        myRecordList = store.getRecords();
        // combineAdapter is created in initViews during onCreate, so it is already set when
        // onResume first runs.
        combineAdapter.setData(myRecordList);
    }

    public final void initViews() {
        // The help button routes to the generic "/home/webView" scheme with the page address
        // passed in the "url" entry.
        binding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> urlInfo = new HashMap<>();
                urlInfo.put("url", "https://www.app-help.example/question1.html");
                RouterManager.openRoute(CombineActivity.this, RouterManager.toSchemeUrl("/home/webView"), urlInfo);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of past combinations; choosing "编辑" there writes a record pair
                // into the store, which onResume then shows here.
                CombineRecordActivity.launch(CombineActivity.this);
            }
        });

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCombine();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Slots without a recordId get no swipe menu, so only filled slots can be edited
                // or re-chosen. Empty slots are filled through the adapter's add click instead.
                if (myRecordList.get(position).recordId == null || myRecordList.get(position).recordId.isEmpty()) {
                    return;
                }
                int width = getResources().getDimensionPixelSize(DimenRes.size_80dp);
                SwipeMenuItem editItem = new SwipeMenuItem(CombineActivity.this)
                        .setBackgroundColorResource(ColorRes2.color_F7D3A1)
                        .setText("编辑")
                        .setTextColor(getResources().getColor(ColorRes2.black))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(CombineActivity.this)
                        .setBackgroundColorResource(ColorRes2.color_4C8DFF)
                        .setText("重新选择")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        binding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge calendarDay, int position) {
                calendarDay.closeMenu();
                int direction = calendarDay.getDirection();
                int menuIndex = calendarDay.getPosition();
                // menuIndex follows the order the items were added in onCreateMenu: 0 is "编辑" and
                // 1 is "重新选择".
                if (direction == -1) { // 点击的是右侧菜单
                    if (menuIndex == 0) {
                        // 点击的是“编辑”
                        BaziDataStore.getInstance().setSelectedIndex(position);
                        EditRecordActivity.launch(CombineActivity.this, myRecordList.get(position), 3);
                    } else {
                        // 点击的是“选择”
                        showChoiceDialog(position);
                    }
                }
            }
        });

        combineAdapter = new CombineItemAdapter(this);
        combineAdapter.setAddClickListener(new CombineItemAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(int position) {
                showChoiceDialog(position);
            }
        });
        binding.recyclerView.setAdapter(combineAdapter);
    }

    /**
     * Offers two choices for the given slot: pick from existing records or enter new data. The
     * tapped item's text is compared with the start_panel string, and any other item goes to
     * ChoiceUserActivity.
     */
    public final void showChoiceDialog(int position) {
        List<String> list = new ArrayList<>();
        list.add(getString(StringResources.choice_from_record));
        list.add(getString(StringResources.start_panel));
        ((ListDialogFragment.Builder) ListDialogFragment.newBuilder(this, getSupportFragmentManager())
                .setShowCancel(true)
                .setShowTitleLayout(false)
                .setAdapter(new ListItemBinder<String>() {
                    @Override
                    public CharSequence getTitle(String bean) {
                        return bean;
                    }

                    @Override
                    public int getNormalColor(DialogHelper.ListItemHolder itemHolder, String bean) {

                        return super.getNormalColor(itemHolder, bean);
                    }
                })
                .setItemClickListener(new OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseDialogFragment dialogFragment, int which, String itemData) {
                        // Both dialog branches depend on the store knowing which slot is being
                        // filled, so the index is set before either screen opens.
                        BaziDataStore.getInstance().setSelectedIndex(position);
                        if (TextUtils.equals(getString(StringResources.start_panel), itemData)) {
                            // A null record with editType 2 opens the editor with no existing
                            // data.
                            EditRecordActivity.launch(CombineActivity.this, null, 2);
                        } else {
                            ChoiceUserActivity.start(CombineActivity.this);
                        }
                    }
                })
                .setData(list)
                .setCancelable(true))
                .show();
    }

    public final void requestCombine() {
        // For example, if slot 0 has id "a" and slot 1 has an empty id, the check below returns
        // before any request is sent and shows no message.
        String leftRecordId = myRecordList.get(0).recordId;
        String rightRecordId = myRecordList.get(1).recordId;

        if (TextUtils.isEmpty(leftRecordId) || TextUtils.isEmpty(rightRecordId)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("recordId1", leftRecordId);
        params.put("recordId2", rightRecordId);

        ApiClient.getShared().post(
                CombineBean.class,
                "bazi/combine",
                params,
                new ApiCallback<CombineBean>() {
                    @Override
                    public void onSuccess(int code, String msg, CombineBean data, String extMsg) {
                        // A null body ends the flow silently, with no navigation and no toast.
                        if (data != null) {
                            // The new record is opened first. If homeBean is loaded, the
                            // startCombineOpt page is then opened too, with "_infoFull" carrying
                            // JSON such as {"recordId":"<id>"}.
                            RecordNavigator.navigate(CombineActivity.this, data.recordId);

                            if (BaziDataStore.getInstance().homeBean != null) {
                                Map<String, String> urlInfo = new HashMap<>();
                                urlInfo.put("url", BaziDataStore.getInstance().homeBean.startCombineOpt);

                                Map<String, String> infoFull = new HashMap<>();
                                infoFull.put("recordId", data.recordId);

                                urlInfo.put("_infoFull", GsonHolder.getGson().toJson(infoFull));
                                RouterManager.openRoute(CombineActivity.this, RouterManager.toSchemeUrl("/home/webView"), urlInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network failures only show a toast; the slots and the list stay
                        // unchanged.
                        ToastHelper.showToast(CombineActivity.this, StringResources.api_net_error);
                    }

                    @Override
                    public void onFinish(int code, String msg, CombineBean data, String extMsg) {

                    }
                }
        );
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CombineActivity.class);
        context.startActivity(intent);
    }
}
