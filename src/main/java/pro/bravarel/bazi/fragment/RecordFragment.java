/*
 * Shows the user's groups as tabs over a ViewPager2, with one UserListFragment page per group, and
 * lets the user add, rename, delete and search within them. On each resume the fragment arguments
 * pick the choice or record layout, and the group list is fetched from bazi/userTab.
 * onGroupTabsLoaded then rebuilds the pager adapter, the indicator and the listeners from that
 * list. The groups and userListFragments lists are index-aligned and shared by the methods, and
 * after a load groups ends with an extra "添加" entry that has no page. Server replies to create,
 * rename or delete go to addTab, updateGroup or removeTab, which patch both lists, refresh the
 * views and store the groups without the trailing entry in BaziDataStore.
 */
package pro.bravarel.bazi.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.sdk.ui.dialog.EditDialogFragment;
import com.selbedex.sdk.ui.dialog.ListDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.GroupBean;
import pro.bravarel.bazi.bean.GroupBeanList;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.BaziDataStore;
import unnamed.DialogHelper;
import unnamed.EditInputListener;
import unnamed.GroupNavigatorAdapter;
import unnamed.ListItemBinder;
import unnamed.OnDialogItemClickListener;
import unnamed.RecordFragmentBinding;
import unnamed.StringResources;
import unnamed.ToastHelper;

public class RecordFragment extends Fragment {

    /**
     * Null until the first onGroupTabsLoaded, which builds it from groups. addTab, removeTab and
     * updateGroup call refresh() on it after changing groups, so they rely on a load having
     * finished.
     */
    public GroupNavigatorAdapter navigatorAdapter;   // 分组 Tab 指示器适配器

    /**
     * Replaced by a new adapter on every group load. Its page count follows userListFragments, so
     * the trailing add entry never gets a page.
     */
    public RecordPagerAdapter pagerAdapter;                       // 页面适配器

    /**
     * Null until onCreateView runs; every method that touches a view assumes it has run.
     */
    public RecordFragmentBinding binding = null;                // onCreateView 中赋值

    /**
     * Entry i is the page for groups entry i. This list is one shorter than groups because the add
     * entry has no page.
     */
    public ArrayList<UserListFragment> userListFragments = new ArrayList<>(); // 每个分组对应一个 UserListFragment

    public ArrayList<GroupBean> groups = new ArrayList<>(); // 分组列表，末尾固定为"添加"项

    /**
     * Set by onPageSelected and restored after a reload only while it is below the new page count.
     * For example, index 3 is kept when at least 4 pages come back.
     */
    public int selectedIndex = 0;           // 当前选中的 Tab 索引

    /**
     * Set only when the fragment has arguments; otherwise it keeps its previous value.
     */
    public boolean isChoiceMode = false;   // isChoice 参数

    /**
     * Kept so a reload can unregister the old callback first; without that, each resume would
     * stack another callback on the pager.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Kept for the same reason as the page callback: it lets a reload remove the previous watcher
     * from the input field.
     */
    private TextWatcher searchWatcher;

    // 在"添加"项之前插入新分组并跳到新 Tab
    public final void addTab(GroupBean newTab) {
        // The page is appended at the end while the group goes just before the add entry, which
        // keeps the two lists aligned. With groups [A, B, 添加] and pages [A, B], the new group C
        // lands at index 2 in both lists.
        userListFragments.add(UserListFragment.newInstance(newTab.tabId));
        groups.add(groups.size() - 1, newTab);  // 在"添加"前插入
        navigatorAdapter.refresh();
        pagerAdapter.notifyDataSetChanged();
        // Copies every group except the trailing add entry before storing them.
        ArrayList<GroupBean> newGroups = new ArrayList<>();
        newGroups.addAll(this.groups.subList(0, this.groups.size() - 1));
        BaziDataStore.getInstance().setGroupsForTab(newGroups, newTab);
        // The page switch is posted, so it runs on a later pass of the main thread after this
        // method and the adapter notification have returned.
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                binding.pager.setCurrentItem(userListFragments.size());
            }
        });
    }

    // POST bazi/createUserTab；tabId 为 -1 时新建分组，否则重命名
    public final void createGroup(int tabId, String tabName) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("tabName", tabName);
        // tabId -1 means create; any other id renames that group. Errors and failures show a
        // message; a null response is dropped without feedback.
        if (tabId != -1) {
            param.put("tabId", tabId);
        }
        // Worked example: tabId -1 with the name "Work" sends only tabName, and the returned group
        // becomes a new tab. tabId 5 also sends tabId, and the returned group replaces the
        // matching entry through updateGroup.
        ApiClient.shared().post(GroupBean.class, "bazi/createUserTab", param, new ApiCallback<GroupBean>() {
            @Override
            public void onError(Throwable error) {
                DialogHelper.showMessage(getActivity(), "分组操作失败");
            }

            @Override
            public void onFailure(int code, String msg, GroupBean data, String extra) {
                ToastHelper.showOrDefault(msg, "分组操作失败");
            }

            @Override
            public void onSuccess(int code, String msg, GroupBean data, String extra) {
                if (data != null) {
                    if (tabId == -1) {
                        addTab(data);
                    } else {
                        updateGroup(data);
                    }
                }
            }
        });
    }

    // POST bazi/deleteUserTab
    public final void deleteGroup(GroupBean group) {
        // Both the name and the id are sent. The local tab is removed only when the reply carries
        // a non-null group; errors and failures leave the tabs unchanged and show no message.
        HashMap<String, Object> param = new HashMap<>();
        param.put("tabName", group.tabName);
        param.put("tabId", group.tabId);
        ApiClient.shared().post(GroupBean.class, "bazi/deleteUserTab", param, new ApiCallback<GroupBean>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onFailure(int code, String msg, GroupBean data, String extra) {
            }

            @Override
            public void onSuccess(int code, String msg, GroupBean data, String extra) {
                if (data != null) {
                    removeTab(group);
                }
            }
        });
    }

    // 绑定返回按钮 / 搜索框清除按钮
    public final void setupClickListeners() {
        // Closes the whole host activity, not just this fragment.
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // titleText acts as the clear control of the search box. The watcher in onGroupTabsLoaded
        // shows it only while the box holds text.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.inputField.setText("");
            }
        });
    }

    // 取 viewPager 当前索引对应的 GroupBean
    public final GroupBean getCurrentGroup() {
        // The pager has one page fewer than groups has entries, so a page index normally maps to a
        // real group. Null is returned only when the index is past the end of groups, for example
        // before the first load fills the list.
        int currentItem = binding.pager.getCurrentItem();
        if (currentItem < groups.size()) {
            return groups.get(currentItem);
        }
        return null;
    }

    // 按 tabId 移除分组及其页面
    public final void removeTab(GroupBean removedTab) {
        // Matches by tabId, then removes the same index from both lists to keep them aligned. An
        // id that is not found changes nothing, and nothing is stored.
        int targetIndex = -1;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).tabId == removedTab.tabId) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            groups.remove(targetIndex);
            userListFragments.remove(targetIndex);
            pagerAdapter.notifyDataSetChanged();
            navigatorAdapter.refresh();

            // Stores the remaining groups without the trailing add entry.
            ArrayList<GroupBean> newGroups = new ArrayList<>();
            newGroups.addAll(this.groups.subList(0, this.groups.size() - 1));
            BaziDataStore.getInstance().setGroups(newGroups);
        }
    }

    // 拉取分组列表
    public final void loadGroupTabs() {
        // Errors and failures are ignored, so the tabs keep whatever they showed before.
        ApiClient.shared().getNoParams(GroupBeanList.class, "bazi/userTab", new ApiCallback<GroupBeanList>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onFailure(int code, String msg, GroupBeanList data, String extra) {
            }

            @Override
            public void onSuccess(int code, String msg, GroupBeanList data, String extra) {
                if (data != null) {
                    onGroupTabsLoaded(data);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the arguments are reapplied and the groups are fetched again
        // each time the fragment returns to the foreground.
        applyArguments();
    }

    // 读取 getArguments()["isChoice"] → 切换 choiceGroup / recordGroup 的可见性
    public final void applyArguments() {
        BaseBundle args = getArguments();
        if (args != null) {
            boolean isChoice = args.getBoolean("isChoice", false);
            this.isChoiceMode = isChoice;
            // INVISIBLE rather than GONE, so the hidden group still takes up its layout space.
            binding.choiceGroup.setVisibility(isChoice ? View.VISIBLE : View.INVISIBLE);
            binding.recordGroup.setVisibility(this.isChoiceMode ? View.INVISIBLE : View.VISIBLE);
        }
        loadGroupTabs();
    }

    // 重命名分组对话框 → createGroup(tabId, 新名称)
    public final void showRenameDialog(final GroupBean group) {
        // Prefills the current name. Confirming sends a rename with this group's tabId, and the
        // server reply then goes through updateGroup.
        EditDialogFragment.newBuilder(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager())
                .setConfirmText(getContext().getResources().getString(StringResources.sdk_ui_confirm))
                .setText(group.tabName)
                .setHint(getContext().getResources().getString(StringResources.sdk_ui_input_group_name))
                .setOnInputListener(new EditInputListener() {
                    @Override
                    public void onInput(BaseDialogFragment dialog, String name) {
                        createGroup(group.tabId, name);
                    }
                }).show();
    }

    // 完成 ViewPager2 adapter / Tab 指示器 / 搜索框 / 编辑按钮
    public void onGroupTabsLoaded(GroupBeanList data) {
        // Both lists are rebuilt from scratch on each load, so pages from the previous load are
        // dropped and recreated from the returned tabIds.
        groups.clear();
        userListFragments.clear();
        if (data.userTabList != null) {
            for (int i = 0; i < data.userTabList.size(); i++) {
                this.userListFragments.add(UserListFragment.newInstance(data.userTabList.get(i).tabId));
            }
            this.groups.addAll(data.userTabList);
            BaziDataStore.getInstance().setGroups(data.userTabList);
        }
        // Appended even when the server sends no list, so after a load groups always holds at
        // least this entry.
        this.groups.add(new GroupBean(-1, "添加"));

        // A new adapter is created on each load instead of notifying the old one.
        this.pagerAdapter = new RecordPagerAdapter(getActivity());
        binding.pager.setAdapter(pagerAdapter);
        this.pagerAdapter.notifyDataSetChanged();
        // Restores the page that was selected before the reload, but only if that index still
        // exists.
        if (this.selectedIndex < this.pagerAdapter.getItemCount()) {
            binding.pager.setCurrentItem(this.selectedIndex);
        }

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        binding.indicator.setNavigator(commonNavigator);
        this.navigatorAdapter = new GroupNavigatorAdapter(this.groups);
        // 点击分组 Tab → 切换页面; 点"添加" → 新建分组对话框
        this.navigatorAdapter.setOnItemClickListener(new GroupNavigatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Indices below the page count are real groups; the only index at or past it is
                // the trailing add entry.
                if (index < userListFragments.size()) {
                    binding.pager.setCurrentItem(index);
                } else {
                    EditDialogFragment.newBuilder(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager())
                            .setConfirmText(getContext().getResources().getString(StringResources.sdk_ui_confirm))
                            .setHint(getContext().getResources().getString(StringResources.sdk_ui_input_group_name))
                            .setOnInputListener(new EditInputListener() {
                                @Override
                                public void onInput(BaseDialogFragment dialog, String name) {
                                    createGroup(-1, name);
                                }
                            }).show();
                }
            }
        });
        commonNavigator.setAdapter(this.navigatorAdapter);
        // Unregisters the callback from the previous load so that indicator updates are not
        // applied twice.
        if (pageChangeCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // Forwards the pager's scroll events to the tab indicator so it follows swipes, and
        // records the selected page for the next reload.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
                selectedIndex = position;
            }
        };
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCurrentList();
            }
        });
        // Removes the previous load's watcher before adding a new one.
        if (searchWatcher != null) {
            binding.inputField.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A search runs only from the search icon or when the box becomes empty, not while
                // typing. Emptying the box reruns the search on the current page with an empty
                // keyword and hides the clear control.
                String text = s.toString().trim();
                if (text.isEmpty()) {
                    searchCurrentList();
                    binding.titleText.setVisibility(View.GONE);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        binding.inputField.addTextChangedListener(searchWatcher);
        binding.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupBean currentGroup = getCurrentGroup();
                // tabId 0 is the group that the message calls "全部". It shows a message instead of
                // the rename/delete menu.
                if (currentGroup.tabId == 0) {
                    DialogHelper.showMessage(getActivity(), "无法编辑\"全部\"分组");
                } else {
                    showGroupMenu(currentGroup);
                }
            }
        });
    }

    // 用搜索框内容检索当前页列表
    public final void searchCurrentList() {
        // Only the current page is searched; the other pages keep their last result.
        String keyword = binding.inputField.getText().toString().trim();
        int currentItem = binding.pager.getCurrentItem();
        if (currentItem < userListFragments.size()) {
            userListFragments.get(currentItem).search(keyword);
        }
    }

    // ListDialogFragment 列表 [重命名]/[删除]
    public final void showGroupMenu(final GroupBean group) {
        // The list holds two plain strings, and the click handler tells them apart by their text.
        List items = new ArrayList<>();
        items.add(getString(StringResources.rename_group));
        items.add(getString(StringResources.delete_group));
        ((ListDialogFragment.ListBuilder) ListDialogFragment.newBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setShowCancel(true)
                .setShowTitle(false)
                .setItemBinder(new ListItemBinder<String>() {
                    @Override
                    public CharSequence getTitle(String model) {
                        return model;
                    }

                    @Override
                    public int getNormalColor(DialogHelper.ListItemHolder holder, String model) {
                        return super.getNormalColor(holder, model);
                    }
                }
        ).setOnItemClickListener(new OnDialogItemClickListener<String>() {
            @Override
            public void onItemClick(BaseDialogFragment dialog, int position, String item) {
                // Any item other than the rename text, which means the delete entry, deletes the
                // group.
                if (TextUtils.equals(getString(StringResources.rename_group), item)) {
                    showRenameDialog(group);
                } else {
                    deleteGroup(group);
                }
            }
        }).setItems(items).setCancelable(true)).show();
    }

    // 替换当前页对应的分组
    public final void updateGroup(GroupBean updatedTab) {
        // The replacement goes to the group with the same tabId. Storage and the indicator are
        // still updated when no group matches.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).tabId == updatedTab.tabId) {
                this.groups.set(i, updatedTab);
                break;
            }
        }
        // Stores the groups without the trailing add entry, as addTab and removeTab do.
        ArrayList<GroupBean> newGroups = new ArrayList<>();
        newGroups.addAll(this.groups.subList(0, this.groups.size() - 1));

        BaziDataStore.getInstance().setGroups(newGroups);
        navigatorAdapter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the host. Only the back and
        // clear listeners are bound here, and the rest wait for the group data.
        this.binding = RecordFragmentBinding.inflate(inflater, null, false);
        setupClickListeners();
        return binding.getRootView();
    }

    /**
     * These static methods and the ones below call the matching instance method on owner with the
     * same arguments.
     */
    public static void triggerSearch(RecordFragment owner) {
        owner.searchCurrentList();
    }

    public static void createGroupTab(RecordFragment owner, int tabId, String tabName) {
        owner.createGroup(tabId, tabName);
    }

    public static GroupBean currentGroup(RecordFragment owner) {
        return owner.getCurrentGroup();
    }

    public static void openGroupMenu(RecordFragment owner, GroupBean group) {
        owner.showGroupMenu(group);
    }

    public static void startRenameGroup(RecordFragment owner, GroupBean group) {
        owner.showRenameDialog(group);
    }

    public static void startDeleteGroup(RecordFragment owner, GroupBean group) {
        owner.deleteGroup(group);
    }

    public static void startAddTab(RecordFragment owner, GroupBean tab) {
        owner.addTab(tab);
    }

    public static void startRemoveTab(RecordFragment owner, GroupBean tab) {
        owner.removeTab(tab);
    }

    public static void startUpdateGroup(RecordFragment owner, GroupBean tab) {
        owner.updateGroup(tab);
    }

    // 内部 FragmentStateAdapter
    public class RecordPagerAdapter extends FragmentStateAdapter {
        /**
         * The adapter built with the activity uses that activity's fragment manager and lifecycle
         * for the pages.
         */
        public RecordPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than building a new one, so each group keeps its
            // own fragment object.
            return userListFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return userListFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are tabIds, which lets the adapter tell which pages survive an insert or a
            // removal.
            return groups.get(position).tabId;
        }

        @Override
        public boolean containsItem(long itemId) {
            // Checks tabIds only over the page range, so the add entry's tabId never counts as a
            // page.
            for (int i = 0; i < userListFragments.size(); i++) {
                if (groups.get(i).tabId == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}
