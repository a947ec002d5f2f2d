/*
 * Shows a record disc that spins while the shared playing flag is true, and swaps two pin images
 * between the playing and paused looks. initView builds the endless rotation and registers
 * playStateListener, whose callbacks set the flag and redraw through updateDiscAnimation. Taps
 * reach onClick. A single tap toggles playback and may open a one-time tips popup, while two taps
 * under 300 ms apart skip to the next track, capped for non-VIP users by checkDailyLimit.
 */
package pro.bravarel.bazi.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pro.bravarel.bazi.bean.Music;

import unnamed.DeviceInfo;
import unnamed.LayoutIds2;
import unnamed.PlaybackManager;
import unnamed.UserManager;
import unnamed.VipNavigator;
import unnamed.ViewIds;

public class PlayerCustomLayout extends ConstraintLayout implements View.OnClickListener {
    public ImageView /* 播放中显示 */ pinStartView;
    public ImageView /* 胶木唱片 */ discView;
    public ImageView /* 暂停时显示 */ playDisc;
    public RotateAnimation /* 唱片转动动画*/ discRotation;

    public PlayerCustomLayout(Context context) {
        super(context);
        initView(context);
    }

    public PlayerCustomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerCustomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //第一次点击暂停的tips
    public final void showFirstClickTips(View anchorView) {
        View tipsLayout = LayoutInflater.from(getContext()).inflate(LayoutIds2.player_button_first_click_tips, null, false);
        final PopupWindow popupWindow = new PopupWindow(tipsLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        tipsLayout.setOnClickListener(view -> popupWindow.dismiss());
        // Each touch becomes a click on the touched view, and a click on the tips layout dismisses
        // the popup; returning false still lets the popup handle the event.
        popupWindow.setTouchInterceptor((view, motionEvent) -> {
            view.performClick();
            return false;
        });
        popupWindow.showAsDropDown(anchorView, 0, 0);
        // The Handler uses the calling thread's looper, so this needs a thread that has one; after
        // 10 000 ms the popup is dismissed without a tap.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                popupWindow.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Returns whether a double-tap skip is allowed today, and writes to UserManager on a new day.
     * Example: a last play today with count 2 gives true and count 3 gives false; a last play on
     * an earlier day sets the date to now and the count to 0, then gives true.
     */
    public final boolean checkDailyLimit() {
        int dailyPlayCount = UserManager.getInstance().getDailyPlayCount();
        //如果是今天播放的，检查播放次数
        if (DateUtils.isToday(UserManager.getInstance().getLastPlayDate())) {
            if (dailyPlayCount < 3) {
                return true;
            } else {
                return false;
            }
        } else {
            //如果不是今天播放，重置播放日期和播放次数
            UserManager.getInstance().setLastPlayDate(System.currentTimeMillis());
            UserManager.getInstance().setDailyPlayCount(0);
            return true;
        }
    }

    public final void initView(Context context) {
        setOnClickListener(this);
        LayoutInflater.from(context).inflate(LayoutIds2.player_custom_view, this);
        discView = findViewById(ViewIds.player_disc);
        //用户可以知晓，歌正在播放，可能会被暂停
        pinStartView = findViewById(ViewIds.player_pin_start);
        //用户可以知晓，播放器已暂停，用户可以继续播放
        playDisc = findViewById(ViewIds.player_pin_stop);
        // Pivots at 0.5 of the image's own size turn the disc about its centre, one turn per 2000
        // ms at even speed, repeating until cancelled.
        discRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        discRotation.setDuration(2000); // 设置动画时长
        discRotation.setInterpolator(new LinearInterpolator()); // 设置插值器，这里使用线性插值器
        discRotation.setRepeatCount(Animation.INFINITE); // 设置重复次数，INFINITE表示无限次
        // Registered on every construction and removed when the view leaves its window. The
        // playing flag is seeded from the current playback state so the disc matches it right away.
        PlaybackManager.getInstance().addListener(playStateListener);
        playing = PlaybackManager.getInstance().isPlaying();
        updateDiscAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlaybackManager.getInstance().listeners.remove(playStateListener);
    }

    /**
     * onStart clears playing and onMusicChanged sets it, each then redrawing the disc; progress
     * ticks change nothing.
     */
    public PlaybackManager.PlaybackListener playStateListener = new PlaybackManager.PlaybackListener() {
        @Override
        public void onStart() {
            playing = false;
            refreshPlayState();
        }

        @Override
        public void onMusicChanged(Music music) {
            playing = true;
            refreshPlayState();
        }

        @Override
        public void onProgress(long currentTime, long duration) {

        }
    };

    private void refreshPlayState() {
        updateDiscAnimation();
    }

    /**
     * Millisecond times of the previous and latest tap, compared in onClick; zero means there was
     * no earlier tap.
     */
    public long lastClickTime = 0;
    public long clickTime = 0;
    public boolean playing = false;

    /**
     * INVISIBLE keeps the hidden image's layout space, so switching states does not move the other
     * views.
     */
    public final void updateDiscAnimation() {
        if (playing) {
            pinStartView.setVisibility(VISIBLE);//停止的按钮
            playDisc.setVisibility(INVISIBLE);  //播放的按钮
            discView.startAnimation(discRotation);//开始旋转碟子
        } else {
            pinStartView.setVisibility(INVISIBLE);//停止的按钮
            playDisc.setVisibility(VISIBLE);  //播放的按钮
            discRotation.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Example: taps at 1000 and 1200 ms differ by 200, which is under 300, so the second tap
        // is a double tap. The first tap of all compares against 0 and is single, and the first
        // tap of a pair has already toggled playback.
        lastClickTime = clickTime;
        clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 300) {   //双击
            // Clearing both makes a third quick tap start a new pair instead of counting as
            // another double tap.
            clickTime = 0;
            lastClickTime = 0;
            // VIP users short-circuit past checkDailyLimit, so their stored date and count stay
            // untouched; non-VIP users over the limit go to the VIP page instead of skipping.
            if (!UserManager.getInstance().isVip() && !checkDailyLimit()) {//非会员且今日次数已用完
                if (DeviceInfo.isDebug)
                    Toast.makeText(getContext(), "[Debug可见]非会员今日免费3次切歌使用完毕", Toast.LENGTH_SHORT).show();
                VipNavigator.openVipFromSource(getContext(), "next");
                return;
            }

            UserManager.getInstance().consumeDailyPlay();
            PlaybackManager.getInstance().skipToNext();
        } else {
            PlaybackManager.getInstance().togglePlayback(); //单击
            if (!UserManager.getInstance().isFirstClickTipsShown()) {//首次提示点击暂停
                showFirstClickTips(this);
                UserManager.getInstance().markFirstClickTipsShown();
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Re-run on each visibility change so the spin and pin images match the current playing
        // flag when the view is shown again.
        updateDiscAnimation();
        super.onVisibilityChanged(changedView, visibility);
    }
}
