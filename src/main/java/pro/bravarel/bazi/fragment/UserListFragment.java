/*
 * Shows one tab's saved records as a paged list with pull-to-refresh. onCreateView inflates the
 * binding and wires the list once through setupRecyclerView. onResume and the pull-to-refresh
 * gesture call refreshData, which resets paging and the filter. loadRecords posts the page request
 * and replaces the adapter's data while offset is zero, otherwise it appends. offset, searchName
 * and hasMore are shared by refresh, search and load-more, and each successful response moves
 * offset to the server's nextOffset. Outside selection mode, rows get swipe edit and delete
 * actions and a tap opens a web view; in selection mode a tap hands the record back and closes the
 * activity.
 */
package pro.bravarel.bazi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.activity.EditRecordActivity;
import pro.bravarel.bazi.adapter.RecordAdapter;
import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.bean.RecordListBean;
import pro.bravarel.bazi.util.RouterManager;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import unnamed.DimenRes;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import unnamed.ApiClient;
import unnamed.UserListFragmentBinding;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import unnamed.ApiCallback;
import unnamed.GsonHolder;
import unnamed.ColorRes2;
import unnamed.BaziDataStore;
import unnamed.StringResources;
import unnamed.ToastHelper;

public class UserListFragment extends Fragment {
    /**
     * Set in onCreateView; every method that touches views assumes it is already non-null.
     */
    public UserListFragmentBinding binding;
    /**
     * Created in setupRecyclerView; deleteRecord, removeRecord and the network callbacks all read
     * it, so none of them may run before the view exists.
     */
    public RecordAdapter adapter = null;

    public ArrayList<RecordBean> records = new ArrayList<>();
    public int tabId = 0;
    /**
     * Paging cursor sent with each request. Zero means the next response replaces the list; any
     * other value means it is appended.
     */
    public int offset = 0;
    /**
     * Filter reused by load-more requests; when empty, no searchName parameter is sent.
     */
    public String searchName = "";
    /**
     * Mirrors the hasMore flag of the last successful response.
     */
    public boolean hasMore = true;

    /**
     * Keeps tabId in the arguments bundle so it survives fragment recreation; refreshData reads it
     * back and defaults to 0.
     */
    public static UserListFragment newInstance(int tabId) {
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);

        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public final void deleteRecord(int position) {
        // The id is read before the request, and the row is removed only after the server
        // confirms. The failure and error callbacks leave the list unchanged and show no message.
        String recordId = adapter.getData().get(position).recordId;

        ApiClient client = ApiClient.getShared();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("recordId", recordId);

        client.post(RecordBean.class, "bazi/deleteRecord", hashMap, new ApiCallback<RecordBean>() {
            @Override
            public void onSuccess(int code, String message, RecordBean data, String uuid) {
                removeRecord(position);
            }

            @Override
            public void onFailure(int code, String message, RecordBean data, String uuid) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public final void removeRecord(int position) {
        // Removing from the adapter's own list and then notifying only that position lets the list
        // animate one row instead of rebinding everything.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    public final void refreshData() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            // The tab is read again on every refresh, not just once at creation.
            tabId = arguments.getInt("tabId", 0);
        }

        // Resetting offset to 0 makes the next response replace the list. Clearing searchName
        // drops any active search, so each resume shows the unfiltered tab.
        offset = 0;
        searchName = "";
        loadRecords(searchName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void loadRecords(String searchName) {
        ApiClient client = ApiClient.getShared();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Page size is fixed at 15. Example: the first request sends offset 0; if the response
        // gives nextOffset 15 and hasMore true, scrolling to the end sends offset 15 and the rows
        // are appended.
        hashMap.put("count", 15);
        hashMap.put("offset", offset);
        hashMap.put("tabId", tabId);

        // The search key is sent only when non-empty, so an empty name gives the unfiltered list.
        if (!searchName.isEmpty()) {
            hashMap.put("searchName", searchName);
        }

        String relativeUrl = "bazi/recordList";
        client.post(RecordListBean.class, relativeUrl, hashMap, new ApiCallback<RecordListBean>() {
            @Override
            public void onSuccess(int code, String message, RecordListBean data, String uuid) {
                // A null body leaves the list, the spinner and the cursor untouched.
                if (data != null) {
                    // A zero offset means a refresh or a new search, so the page replaces the
                    // current rows and the refresh spinner stops. Any other offset is a load-more
                    // page added at the end.
                    if (offset == 0) {
                        adapter.setData(data.recordInfoList);
                        binding.refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(data.recordInfoList);
                    }

                    // Tells the list whether this page was empty and whether more pages remain,
                    // which decides whether reaching the end calls onLoadMore again.
                    binding.recyclerView.loadMoreFinish(data.recordInfoList.isEmpty(), data.hasMore);
                    hasMore = data.hasMore;
                    // The next load-more request starts from the cursor the server returns, not
                    // from a count kept here.
                    offset = data.nextOffset;
                }
            }

            @Override
            public void onFailure(int code, String message, RecordListBean data, String uuid) {
                binding.refreshLayout.setRefreshing(false);
                // Reports the page as non-empty with more available, so scrolling again retries
                // the same offset, which was not advanced.
                binding.recyclerView.loadMoreFinish(false, true);
                ToastHelper.showToast(getContext(), StringResources.api_net_error);
            }

            @Override
            public void onError(Throwable e) {
                // Same recovery as onFailure: the spinner stops, load-more stays open and offset
                // is unchanged.
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.loadMoreFinish(false, true);
                ToastHelper.showToast(getContext(), StringResources.api_net_error);
            }
        });


    }

    /**
     * Must run after binding is inflated. It wires refresh, load-more and one of two click modes,
     * and it attaches the adapter last, after its listeners are set.
     */
    public final void setupRecyclerView() {
        adapter = new RecordAdapter(getActivity());

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the field, so pages after the first keep the current search filter.
                loadRecords(searchName);
            }
        });

        // The selecting flag is read once here, so changing it later does not rewire a list that
        // already exists.
        if (!BaziDataStore.getInstance().isSelecting()) {
            binding.recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    // The 80dp size sets each button's width. A height of -1 is MATCH_PARENT, so
                    // the buttons fill the row.
                    int height = getResources().getDimensionPixelSize(DimenRes.size_80dp);

                    SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                            .setBackgroundColorResource(ColorRes2.color_F7D3A1)
                            .setText("编辑")
                            .setTextColor(getResources().getColor(ColorRes2.black))
                            .setWidth(height)
                            .setHeight(-1);

                    rightMenu.addMenuItem(editItem);

                    // A text colour of -1 is opaque white as a packed ARGB int.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                            .setBackgroundColorResource(ColorRes2.color_FF7C7C)
                            .setText("删除")
                            .setTextColor(-1)
                            .setWidth(height)
                            .setHeight(-1);

                    rightMenu.addMenuItem(deleteItem);
                }
            });

            binding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // The swiped row is closed before acting, so it does not stay open behind the
                    // editor or the delete request.
                    menuBridge.closeMenu();
                    int direction = menuBridge.getDirection();
                    int menuPosition = menuBridge.getPosition();

                    // Right-side menu: the first item edits, the other one deletes
                    if (direction == -1) {
                        if (menuPosition == 0) {
                            // Passes the tapped RecordBean to the editor; the refresh in onResume
                            // reloads the first page when this fragment resumes.
                            EditRecordActivity.launch(getActivity(), adapter.getData().get(adapterPosition), 1);
                        } else {
                            // Deletion goes to the server first, and the row disappears only on
                            // success.
                            deleteRecord(adapterPosition);
                        }
                    }
                }
            });

            adapter.setItemClickListener(new BaseAdapter.OnItemClickListener<RecordBean>() {
                @Override
                public void onItemClick(View view, RecordBean data, int position) {

                    // Record fields are packed into a map, turned into JSON and sent as _infoFull
                    // along with the page URL from homeBean. dateType and tabId are converted to
                    // strings.
                    Map<String, Object> params = new HashMap<>();
                    params.put("birthAddress", data.birthAddress);
                    params.put("date", data.getDate());
                    params.put("dateType", data.getDateType() + "");
                    params.put("gender", data.gender);
                    params.put("latitude", data.latitude);
                    params.put("longitude", data.longitude);
                    params.put("name", data.name);
                    params.put("solarTime", data.solarTime);
                    params.put("tabId", data.tabId + "");
                    HashMap<String, String> extraData = new HashMap<>();

                    // Without homeBean there is no target URL, so the tap does nothing.
                    if (BaziDataStore.getInstance().homeBean != null) {
                        extraData.put("url", BaziDataStore.getInstance().homeBean.paiPanOpt);
                        extraData.put("_infoFull", GsonHolder.getGson().toJson(params));
                        RouterManager.openRoute(getContext(), RouterManager.toSchemeUrl("/home/webView"), extraData);
                    }
                }
            });


        } else {


            adapter.setItemClickListener(new BaseAdapter.OnItemClickListener<RecordBean>() {
                @Override
                public void onItemClick(View view, RecordBean data, int position) {
                    // In selection mode, the tapped record is passed to the shared store and the
                    // host activity closes.
                    BaziDataStore.getInstance().updateSelectedRecord(data);
                    getActivity().finish();
                }
            });
        }

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * offset is reset so the results replace the list. searchName is kept so load-more keeps the
     * same filter until refreshData clears it.
     */
    public void search(String name) {
        offset = 0;
        searchName = name;

        loadRecords(name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework adds the returned root
        // view to its container.
        binding = UserListFragmentBinding.inflate(inflater, null, false);

        // Needs the binding set above, because it reads the refresh layout and the recycler view.
        setupRecyclerView();

        return binding.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the first page every time the fragment resumes, which also clears any search.
        refreshData();
    }
}
