/*
 * Draws the pull-to-refresh header for SmartRefreshLayout: an arrow, a progress spinner, a title
 * line and a last-refreshed time line. The constructor inflates the layout and applies XML
 * attributes for sizes, margins, drawables, colors and texts. It then builds a date format from
 * the update pattern and seeds the time line. onStateChanged sets the title, arrow rotation and
 * visibility as the gesture moves through refresh states, and onFinish shows the success or
 * failure text and stamps a new time. setLastUpdateTime renders the time and saves it under a
 * per-context key when a preferences store was opened.
 */
package pro.bravarel.bazi.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LayoutIds2;
import unnamed.StringResources;
import unnamed.Styleables;
import unnamed.ViewIds;

public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {
    /**
     * Same id the constructor looks up for the update-time text view.
     */
    public static final int updateTextResId = ViewIds.srl_classics_update;

    public TextView updateTextView;

    /**
     * These statics apply to every header built afterward. Each text field takes its XML attribute
     * first, then the matching static default if it is non-null, then the bundled string resource.
     */
    public static String defaultPullingText = null;
    public static String defaultRefreshingText = null;
    public static String defaultLoadingText = null;
    public static String defaultReleaseText = null;
    public static String defaultFinishText = null;
    public static String defaultFailedText = null;
    public static String defaultUpdatePattern = null;
    public static String defaultSecondaryText = null;
    /**
     * This is the prefix of the preferences key. On the preferences path, the constructor appends
     * the hosting context's class name to this prefix to form the key.
     */
    public static String lastUpdateTimeKey = "LAST_UPDATE_TIME";//最后更新的时间Key

    public String pullingText;
    public String refreshingText;
    public String loadingText;
    public String releaseText;
    public String finishText;
    public String failedText;
    public String secondaryText;
    public String updatePattern;
    /**
     * Read from srlEnableLastTime; it decides the time line's visibility in the constructor, when
     * the state returns to None, and during Loading.
     */
    public boolean enableLastTime = true;
    public Date lastUpdateTime;
    /**
     * Stays null when the constructor returns early for an activity that already holds fragments,
     * which turns off saving in setLastUpdateTime.
     */
    public SharedPreferences preferences;
    public DateFormat dateFormat;
    /**
     * lastUpdateTimeKey followed by the context's class name, so headers in different activity
     * classes keep separate times.
     */
    private String mLastUpdateTimeKey;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates into this view itself, so the find calls below resolve against the inflated
        // children; the arrow, progress and title fields come from ClassicsAbstract.
        LayoutInflater.from(context).inflate(LayoutIds2.diy_srl_classics_header, this);
        ImageView arrowView = findViewById(ViewIds.srl_classics_arrow);
        mArrowView = arrowView;
        updateTextView = findViewById(ViewIds.srl_classics_update);
        mProgressView = findViewById(ViewIds.srl_classics_progress);
        mTitleText = findViewById(ViewIds.srl_classics_title);

        // The attribute array stays open until every attribute below is read and is recycled just
        // before the visibility setup.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // Only this object's topMargin is used, defaulting to 0; it is copied onto the time view's
        // existing layout params.
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpUpdateText.topMargin = ta.getDimensionPixelSize(Styleables.ClassicsHeader_srlTextTimeMarginTop, SmartUtil.dp2px(0.f));
        ((ViewGroup.MarginLayoutParams) updateTextView.getLayoutParams()).topMargin = lpUpdateText.topMargin;
        // Arrow and progress share one right-margin attribute, defaulting to 20dp.
        lpArrow.rightMargin = ta.getDimensionPixelSize(Styleables.ClassicsHeader_srlDrawableMarginRight, SmartUtil.dp2px(20));
        lpProgress.rightMargin = ta.getDimensionPixelSize(Styleables.ClassicsHeader_srlDrawableMarginRight, SmartUtil.dp2px(20));

        // Without the separate size attributes, arrow and progress keep the sizes given in the
        // layout.
        lpArrow.width = ta.getLayoutDimension(Styleables.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(Styleables.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(Styleables.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(Styleables.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);

        // -123 marks an absent srlDrawableSize. When it is set it overrides both separate sizes,
        // so 24dp makes both arrow and progress 24dp square.
        int size = ta.getLayoutDimension(Styleables.ClassicsHeader_srlDrawableSize, -123);
        if (-123 != size) {
            lpArrow.width = lpProgress.width = size;
            lpArrow.height = lpProgress.height = size;
        }

        mFinishDuration = ta.getInt(Styleables.ClassicsHeader_srlFinishDuration, mFinishDuration);
        enableLastTime = ta.getBoolean(Styleables.ClassicsHeader_srlEnableLastTime, enableLastTime);
        // The stored int directly indexes SpinnerStyle.values, so a value outside that array
        // throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(Styleables.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // An XML arrow drawable wins. Otherwise a grey ArrowDrawable is built only when the layout
        // gave the image view none, so an image set in the layout is kept.
        if (ta.hasValue(Styleables.ClassicsHeader_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(Styleables.ClassicsHeader_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }

        // Same rule as the arrow: XML drawable first, else a grey ProgressDrawable only if the
        // view has no image yet.
        if (ta.hasValue(Styleables.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(Styleables.ClassicsHeader_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(Styleables.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(Styleables.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextSizeTime)) {
            updateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(Styleables.ClassicsHeader_srlTextSizeTime, SmartUtil.dp2px(12)));
        }
        // The primary color goes straight to super, while the accent color goes through this
        // class's override so the time text is recolored too.
        if (ta.hasValue(Styleables.ClassicsHeader_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(Styleables.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(Styleables.ClassicsHeader_srlAccentColor, 0));
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextPulling)) {
            pullingText = ta.getString(Styleables.ClassicsHeader_srlTextPulling);
        } else if (defaultPullingText != null) {
            pullingText = defaultPullingText;
        } else {
            pullingText = context.getString(StringResources.srl_header_pulling);
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextLoading)) {
            loadingText = ta.getString(Styleables.ClassicsHeader_srlTextLoading);
        } else if (defaultLoadingText != null) {
            loadingText = defaultLoadingText;
        } else {
            loadingText = context.getString(StringResources.srl_header_loading);
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextRelease)) {
            releaseText = ta.getString(Styleables.ClassicsHeader_srlTextRelease);
        } else if (defaultReleaseText != null) {
            releaseText = defaultReleaseText;
        } else {
            releaseText = context.getString(StringResources.srl_header_release);
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextFinish)) {
            finishText = ta.getString(Styleables.ClassicsHeader_srlTextFinish);
        } else if (defaultFinishText != null) {
            finishText = defaultFinishText;
        } else {
            finishText = context.getString(StringResources.srl_header_finish);
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextFailed)) {
            failedText = ta.getString(Styleables.ClassicsHeader_srlTextFailed);
        } else if (defaultFailedText != null) {
            failedText = defaultFailedText;
        } else {
            failedText = context.getString(StringResources.srl_header_failed);
        }

        if (ta.hasValue(Styleables.ClassicsHeader_srlTextSecondary)) {
            secondaryText = ta.getString(Styleables.ClassicsHeader_srlTextSecondary);
        } else if (defaultSecondaryText != null) {
            secondaryText = defaultSecondaryText;
        } else {
            secondaryText = context.getString(StringResources.srl_header_secondary);
        }
        if (ta.hasValue(Styleables.ClassicsHeader_srlTextRefreshing)) {
            refreshingText = ta.getString(Styleables.ClassicsHeader_srlTextRefreshing);
        } else if (defaultRefreshingText != null) {
            refreshingText = defaultRefreshingText;
        } else {
            refreshingText = context.getString(StringResources.srl_header_refreshing);
        }

        if (ta.hasValue(Styleables.ClassicsHeader_srlTextUpdate)) {
            updatePattern = ta.getString(Styleables.ClassicsHeader_srlTextUpdate);
        } else if (defaultUpdatePattern != null) {
            updatePattern = defaultUpdatePattern;
        } else {
            updatePattern = context.getString(StringResources.srl_header_update);
        }

        // Built once from the pattern chosen above and before any setLastUpdateTime call, since
        // that method formats with it; a later change to updatePattern does not rebuild it.
        dateFormat = new SimpleDateFormat(updatePattern, Locale.getDefault());

        ta.recycle();

        // A null interpolator gives linear interpolation for the progress view's animations.
        mProgressView.animate().setInterpolator(null);
        updateTextView.setVisibility(enableLastTime ? VISIBLE : GONE);
        // In the layout editor the header previews its refreshing look, with the arrow hidden; at
        // runtime it starts in the pulling look with the spinner hidden.
        mTitleText.setText(isInEditMode() ? refreshingText : pullingText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // In a FragmentActivity that already has fragments, the time is set to now and the
        // constructor returns without opening preferences, so that header neither reads nor saves
        // a stored time. Any error here is printed, and the preferences path runs.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    if (manager.getFragments().size() > 0) {
                        setLastUpdateTime(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Example: a header in an activity class x.Main uses key LAST_UPDATE_TIMEx.Main in the
        // ClassicsHeader preferences file. With nothing stored yet, the current time is shown and
        // saved back.
        mLastUpdateTimeKey = lastUpdateTimeKey + context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        setLastUpdateTime(new Date(preferences.getLong(mLastUpdateTimeKey, System.currentTimeMillis())));
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The time is refreshed only on success and only when one was already set; a failure keeps
        // the old time.
        if (success) {
            mTitleText.setText(finishText);
            if (null != lastUpdateTime) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(failedText);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = this.mArrowView;
        TextView lastUpdateText = this.updateTextView;
        // None has no break and falls through into PullDownToRefresh. Returning to idle therefore
        // restores the time line and also resets the title, arrow visibility and rotation.
        switch (newState) {
            case None:
                lastUpdateText.setVisibility(enableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;
            // The arrow turns to 180 degrees once the pull passes the release point and back to 0
            // in the pull-down and second-level states.
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                arrowView.animate().rotation(0);
                break;
            // While loading, the time line becomes INVISIBLE rather than GONE when enabled, so it
            // keeps its space in the layout.
            case Loading:
                arrowView.setVisibility(GONE);
                lastUpdateText.setVisibility(enableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(loadingText);
                break;
        }
    }

    @Override
    public ClassicsHeader setAccentColor(int accentColor) {
        // Keeps the accent's RGB but forces alpha 0xcc: accent 0xff3366ff gives time text
        // 0xcc3366ff.
        updateTextView.setTextColor(0xcc000000 | (accentColor & 0x00ffffff));
        return super.setAccentColor(accentColor);
    }

    /**
     * Always updates the shown text. It saves only when preferences were opened and the view is
     * not in the editor, so headers that returned early save nothing.
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        updateTextView.setText(dateFormat.format(time));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(mLastUpdateTimeKey, time.getTime()).apply();
        }
        return this;
    }
}
