/*
 * Membership purchase screen that loads products from the server and shows them as up to two
 * swipeable tabs: a super-VIP page and a game purchase page. onCreate reads optional intent extras
 * naming a starting tab and a product title, registers the page listener and starts the request. A
 * successful response is stored in vipProducts, has its choices set by applyChosenProduct, and is
 * then handed to the fragments built by the ViewPager2 adapter. The page listener restyles the
 * custom tab views and records selectedPage, which onActivityResult uses to route one request code
 * to the visible fragment.
 */
package pro.bravarel.bazi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.ProductsListBean;
import pro.bravarel.bazi.fragment.VipBuyGameFragment;
import pro.bravarel.bazi.fragment.VipSuperVipFragment;

import unnamed.AnimRes;
import unnamed.ApiClient2;
import unnamed.ColorRes2;
import unnamed.EventBuilder;
import unnamed.HttpCallback;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ViewIds;
import unnamed.VipActivityBinding;

public class VIPActivityV2 extends BaseActivity implements View.OnClickListener {
    public VipActivityBinding binding;
    public ProductsListBean vipProducts;// 会员、商品
    /**
     * Stays -1 until the first onPageSelected call; onActivityResult forwards nothing while it is
     * negative.
     */
    public int selectedPage = -1;//当前选中的页面
    public TabLayoutMediator tabMediator;

    /**
     * Read from the intent with a default of 0. A value of 1 asks for the game tab and 0 for the
     * super-VIP tab.
     */
    public Integer jumpPagerPosition; //跳转到第几页
    public String jumpProductTitle;//要选中的商品标题
    /**
     * Sent as the JSON body of the products request; onCreate turns null into an empty string
     * before the request.
     */
    public String showVipPage;//请求商品时传递的页面参数

    /**
     * Only showVipPage is put on the intent. The page-view event is sent after startActivity, and
     * only for a non-empty source.
     */
    public static void start(Context context, String source, String showVipPage) {
        Intent starter = new Intent(context, VIPActivityV2.class);
        starter.putExtra("showVipPage", showVipPage);
        context.startActivity(starter);
        if (!StringUtils.isEmpty(source)) {
            new EventBuilder.Builder().eventName("pageView").page("vip").param("source", source).send();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the downward slide is used for this close, matching the
        // bottom_in entry set in onCreate.
        overridePendingTransition(AnimRes.bottom_silent, AnimRes.bottom_out);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimRes.bottom_in, AnimRes.bottom_silent);
        binding = VipActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // getIntExtra returns a primitive, so the Integer holds 0 when the extra is absent and is
        // never null.
        jumpPagerPosition = getIntent().getIntExtra("jumpVipPagerPosition",0);
        jumpProductTitle = getIntent().getStringExtra("jumpVipProductTitle");
        showVipPage = getIntent().getStringExtra("showVipPage");

        if (showVipPage == null) {
            showVipPage = "";
        }

        // The listener is registered before loading starts, so it is already in place when
        // setupViewPager installs the adapter.
        setupPageListener();
        loadProducts();
    }

    @Override
    public void onDestroy() {
        // Any exception during teardown is printed and swallowed, so super.onDestroy still runs.
        try {
            if (tabMediator != null) {
                tabMediator.detach();
            }
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    public final void setupPageListener() {
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Stored so onActivityResult can find the fragment currently on screen.
                selectedPage = position;
                //调置TabLayout各项的文字大小，并对第position项的文字进行加粗
                int tabCount = binding.tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    // A missing tab or custom view ends the whole loop, and later tabs keep their
                    // previous style.
                    if (tab == null) {
                        return;
                    }
                    TextView tabTextView = (TextView) tab.getCustomView();//同setCustomView(view);
                    if (tabTextView == null) {
                        return;
                    }

                    // Example with two tabs: selecting page 1 sets tab 1 to 18sp bold and returns
                    // tab 0 to the 16sp regular style that configureTab gives.
                    if (tab.getPosition() == position) { //设置被选中的 pageTitle
                        tabTextView.setTextSize(18);
                        tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else { //设置未被选中的 pageTitle
                        tabTextView.setTextSize(16);
                        tabTextView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        };

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.closeButton.setOnClickListener(this);
        // An indicator height of 0 hides the underline, so text size and weight are the only sign
        // of the selected tab.
        binding.tabLayout.setSelectedTabIndicatorHeight(0);
    }
    public final void loadProducts() {
        showLoading();
        ApiClient2.getInstance().postJson("pay/products", showVipPage, new HttpCallback<ProductsListBean>() {
            @Override
            public void onError(int code, String msg, ProductsListBean data, String extra) {
                hideLoading();
                showNetError();
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                showNetError();
            }

            @Override
            public void onSuccess(int code, String msg, ProductsListBean vipProducts2, String extra) {
                hideLoading();
                // Fewer than two products is treated as a network error. This check guarantees the
                // super-VIP title exists at index 0 when setupViewPager runs.
                if (vipProducts2 == null || vipProducts2.getProductList()==null ||
                        vipProducts2.getProductList().size() < 2) {
                    showNetError();
                    return;
                }
                vipProducts = vipProducts2;
                // setupViewPager changes views, so it is run on the UI thread.
                runOnUiThread(() -> setupViewPager());
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<ProductsListBean>>() {
                }.getType();
            }
        });
    }

    public final void showNetError() {
        // Every load failure shows the same toast and closes the screen; there is no retry.
        showToast(StringResources.api_net_error);
        finish();
    }

    public final void setupViewPager() {
        if (vipProducts == null) {
            return;
        }
        // Product choices are applied before any fragment is created from vipProducts.
        applyChosenProduct();
        List<String> tabTitles = new ArrayList<>();
        // Titles are added super-VIP first and game second, matching positions 0 and 1 in
        // createFragment; the game tab appears only when game products exist.
        if (vipProducts.getProductList() != null && vipProducts.getProductList().size() > 0) {
            tabTitles.add(getResources().getString(StringResources.vip_title_super_vip));
        }
        if (vipProducts.getGameProduct() != null && vipProducts.getGameProduct().size() > 0) {
            tabTitles.add(getResources().getString(StringResources.vip_title_buy_game));
        }

        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> configureTab(tabTitles, tab, position));

        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        binding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions beyond 1 fall back to the super-VIP page, although getItemCount limits
                // the pages to the number of titles, at most two.
                if (position == 0) {
                    return VipSuperVipFragment.newInstance(vipProducts);
                } else if (position == 1) {
                    return VipBuyGameFragment.newInstance(vipProducts);
                }
                return VipSuperVipFragment.newInstance(vipProducts);

            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        });
        // attach requires the pager to already have an adapter, so it comes after setAdapter; it
        // then builds one tab per page through configureTab.
        tabMediator.attach();
        //跳转到指定页展示
        if (vipProducts.getChooseTab() == 1 && tabTitles.size() > 1) {
            binding.viewPager.setCurrentItem(1);
        }
    }
    //如果传递了指定的商品标题，就选中对应的商品
    public final void applyChosenProduct() {
        if (vipProducts == null) {
            return;
        }
        // A starting position of 1 is recorded on vipProducts as chooseTab 1, which setupViewPager
        // reads after this method returns.
        if (jumpPagerPosition == 1) {
            vipProducts.setChooseTab(1);
        }
        // With a title given, only the list for the starting tab changes. For example, title T
        // with position 0 marks every product-list entry titled T as chosen and clears the rest,
        // leaving game products untouched. If nothing matches, every entry in that list ends up
        // unchosen.
        if (jumpProductTitle != null && !jumpProductTitle.equals("")) {
            if (jumpPagerPosition == 0) {
                if (vipProducts.getProductList() != null && vipProducts.getProductList().size() > 0) {
                    for (ProductsListBean.ProductList p : vipProducts.getProductList()) {
                        if (jumpProductTitle.equals(p.getTitle())) {
                            p.setChoose(true);
                        } else {
                            p.setChoose(false);
                        }
                    }
                }
            }
            if (jumpPagerPosition == 1) {
                if (vipProducts.getGameProduct() != null && vipProducts.getGameProduct().size() > 0) {
                    for (ProductsListBean.ProductList p : vipProducts.getGameProduct()) {
                        if (jumpProductTitle.equals(p.getTitle())) {
                            p.setChoose(true);
                        } else {
                            p.setChoose(false);
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds a one-line centred tab label at 16sp in white; setWidth takes pixels, so 285 is a
     * pixel width.
     */
    private void configureTab(List<String> tabTitles, TabLayout.Tab tab, int position) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setWidth(285);
        textView.setText(tabTitles.get(position));
        textView.setTextSize(16);
        textView.setTextColor(getColor(ColorRes2.white));
        tab.setCustomView(textView);
    }
    /**
     * An empty override that skips super means the back key does nothing; the screen closes only
     * through the close click or a load failure.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 + 591 is request code 1091. FragmentStateAdapter tags its fragments "f" plus the
        // item id, which by default equals the position, so this finds the selected page's
        // fragment and passes the result on.
        if (requestCode == 500 + 591) {
            if (selectedPage < 0) {
                return;
            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + selectedPage);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is registered on closeButton, and only a view whose id equals
        // ViewIds.iv_close closes the screen.
        if (v.getId() == ViewIds.iv_close) {
            finish();
        }
    }
}
