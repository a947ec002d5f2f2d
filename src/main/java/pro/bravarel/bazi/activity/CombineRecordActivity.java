/*
 * Shows a paged list of earlier combinations from the server, with swipe actions and row taps.
 * loadRecords sends "count" and "offset" to "bazi/combineRecordList". The first page replaces the
 * adapter data, later pages are appended, and offset then moves to the server's nextOffset.
 * Swiping "编辑" hands the row's two record infos to BaziDataStore and finishes, so
 * CombineActivity's onResume shows them. "删除" asks the server to delete the row and removes it
 * locally on success. Tapping a row opens the startCombineOpt web page for that record.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.adapter.CombineAdapter;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CombineBean;
import pro.bravarel.bazi.bean.CombineListBean;
import pro.bravarel.bazi.util.RouterManager;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.BaziDataStore;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import unnamed.ColorRes2;
import unnamed.CombineRecordBinding;
import unnamed.DimenRes;
import unnamed.GsonHolder;
import unnamed.StringResources;
import unnamed.ToastHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

public class CombineRecordActivity extends BaseActivity {

    public CombineRecordBinding binding;
    public CombineAdapter recordAdapter;
    /**
     * Zero means the next load is the first page. Example: the first call sends offset 0 with
     * count 15; if the reply has nextOffset 15, the load-more call sends 15 and its rows are
     * appended.
     */
    public int offset = 0;
    public int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CombineRecordBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        initViews();

        // Called after initViews so that recordAdapter exists before any response arrives.
        loadRecords();
    }

    public final void initViews() {

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recordList.setLayoutManager(new LinearLayoutManager(this));
        binding.recordList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Unlike CombineActivity, every row gets both items, because each entry here
                // already has an id.
                int width = getResources().getDimensionPixelSize(DimenRes.size_80dp);
                SwipeMenuItem editItem = new SwipeMenuItem(CombineRecordActivity.this)
                        .setBackgroundColorResource(ColorRes2.color_F7D3A1)
                        .setText("编辑")
                        .setTextColor(getResources().getColor(ColorRes2.black))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(CombineRecordActivity.this)
                        .setBackgroundColorResource(ColorRes2.color_FF7C7C)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        binding.recordList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge calendarDay, int position) {
                calendarDay.closeMenu();
                int direction = calendarDay.getDirection();
                int menuIndex = calendarDay.getPosition();
                // menuIndex follows the order of addMenuItem: 0 is "编辑" and 1 is "删除".
                if (direction == -1) { // 点击的是右侧菜单
                    if (menuIndex == 0) {
                        // 点击的是“编辑”
                        BaziDataStore.getInstance().setRecordPair(recordAdapter.getData().get(position).recordInfo1, recordAdapter.getData().get(position).recordInfo2);
                        finish();
                    } else {
                        // 点击的是“删除”
                        deleteRecord(recordAdapter.getData().get(position).recordId);
                    }
                }
            }
        });

        // Each load-more event calls loadRecords with the offset left by the last successful page.
        binding.recordList.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadRecords();
            }
        });

        binding.recordList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // When no home bean is loaded, tapping a row does nothing.
                if (BaziDataStore.getInstance().homeBean != null) {
                    Map<String, String> urlInfo = new HashMap<>();
                    urlInfo.put("url", BaziDataStore.getInstance().homeBean.startCombineOpt);

                    Map<String, String> infoFull = new HashMap<>();
                    infoFull.put("recordId", recordAdapter.getData().get(position).recordId);

                    urlInfo.put("_infoFull", GsonHolder.getGson().toJson(infoFull));
                    RouterManager.openRoute(CombineRecordActivity.this, RouterManager.toSchemeUrl("/home/webView"), urlInfo);
                }
            }
        });


        recordAdapter = new CombineAdapter(this);
        binding.recordList.setAdapter(recordAdapter);
    }

    public final void loadRecords() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("count", pageSize);
        params.put("offset", offset);

        ApiClient.getShared().post(
                CombineListBean.class,
                "bazi/combineRecordList",
                params,
                new ApiCallback<CombineListBean>() {
                    @Override
                    public void onSuccess(int code, String msg, CombineListBean data, String extMsg) {
                        if (data != null) {

                            // Only the first page replaces the data; every later page is appended,
                            // so offset must be 0 only for the initial load.
                            if (offset == 0) {
                                recordAdapter.setData(data.getCombineRecordList());
                            } else {
                                recordAdapter.addData(data.getCombineRecordList());
                            }
                            // Tells the list whether this page was empty and whether the server
                            // has more, which decides whether the list keeps asking for more
                            // pages.
                            binding.recordList.loadMoreFinish(data.getCombineRecordList().isEmpty(), data.hasMore);

                            // Updated only after a non-null reply, so a null body leaves both the
                            // offset and the load-more state as they were.
                            offset = data.nextOffset;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Reports a non-empty page with more to come so that scrolling can trigger
                        // loadRecords again with the same offset.
                        binding.recordList.loadMoreFinish(false, true);
                        ToastHelper.showToast(CombineRecordActivity.this, StringResources.api_net_error);
                    }

                    @Override
                    public void onFinish(int code, String msg, CombineListBean data, String extMsg) {

                    }
                }
        );
    }

    /**
     * Sends the row's id to "bazi/deleteCombineRecord" and removes the row only after the server
     * replies with success.
     */
    public final void deleteRecord(String recordId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);

        ApiClient.getShared().post(
                CombineBean.class,
                "bazi/deleteCombineRecord",
                params,
                new ApiCallback<CombineBean>() {
                    @Override
                    public void onSuccess(int code, String msg, CombineBean data, String extMsg) {

                        // Looks up the row by recordId in the current data and ignores the
                        // response body.
                        int index = -1;
                        // The swipe position is not reused here, since pages may have been
                        // appended or rows removed while the request was in flight. If the id is
                        // no longer present, nothing is removed.
                        for (int i = 0; i < recordAdapter.getData().size(); i++) {
                            if (TextUtils.equals(recordId, recordAdapter.getData().get(i).recordId)) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            recordAdapter.getData().remove(index);
                            // Notifies a single removal instead of reloading, so the other rows
                            // and the current offset stay as they are.
                            recordAdapter.notifyItemRemoved(index);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }

                    @Override
                    public void onFinish(int code, String msg, CombineBean data, String extMsg) {

                    }
                }
        );
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CombineRecordActivity.class);
        context.startActivity(intent);
    }
}
