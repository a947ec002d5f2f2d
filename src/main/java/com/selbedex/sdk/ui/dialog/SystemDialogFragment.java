/*
 * Shows a configurable confirmation dialog with an optional title, body, tip line, text input,
 * "don't show again" checkbox and up to two buttons. A Builder fills a SystemParams object and
 * hands its listeners and input filters to a new fragment. createContentView picks and inflates
 * the layout and caches its views. onViewCreated then applies params to those views and wires the
 * click handlers. Clicks come back through onClick, which routes them to the button, tip or input
 * listeners. The soft keyboard is shown or hidden around the input field across onActivityCreated,
 * onResume and dismiss.
 */
package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;
import com.selbedex.sdk.ui.drawble.CircularProgressDrawable;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableRes;
import unnamed.DialogHolder;
import unnamed.EditInputListener;
import unnamed.ExtraCallback;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringRes;
import unnamed.StyleRes;

/**
 * 系统对话框
 */
public class SystemDialogFragment extends BaseDialogFragment<SystemDialogFragment.SystemParams> implements View.OnClickListener {
    /**
     * 内容布局
     */
    public View buttonRoot, inputLayout;
    /**
     * Views cached by createContentView; every lifecycle and click method after it assumes these
     * are non-null.
     */
    public ImageView closeIcon, clearIcon;
    public TextView titleText, contentText, clearText, tipText;
    /**
     * 自定义内容布局
     */
    public FrameLayout customView;
    /**
     * The right button also gets an icon size and padding before any icon is set, so an icon added
     * later sits at the text start.
     */
    public MaterialButton leftButton, rightButton;
    public EditText inputEdit;
    public AppCompatCheckBox noticeCheckbox;
    /**
     * 按钮点击回调
     */
    public ButtonClickListener leftClickListener, rightClickListener, tipClickListener;
    /**
     * When the input field is shown and this is set, a right-button click goes here instead of to
     * rightClickListener.
     */
    public EditInputListener inputListener;

    /**
     * Built and styled for every dialog; it is only stopped in onDestroy, never started here.
     */
    public CircularProgressDrawable loadingDrawable;

    /**
     * Filters applied to inputEdit; onViewCreated may append a length filter, so this list grows
     * per view creation.
     */
    public List<InputFilter> inputFilters = new ArrayList<>();

    @Override
    public int getTheme() {
        return StyleRes.ui_dialog_style;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = LayoutRes.ui_dialog_system;
        View view;
        // With no params the normal layout is used; only params.uiStyle == LIVE selects the
        // alternate layout.
        if (params != null && params.uiStyle == UIStyle.LIVE) {
            layoutId = LayoutRes.ui_dialog_system_live;
        }

        view = inflater.inflate(layoutId, container, false);
        customView = view.findViewById(IdRes.custom_view);
        closeIcon = view.findViewById(IdRes.close_iv);
        titleText = view.findViewById(IdRes.tv_title);
        contentText = view.findViewById(IdRes.tv_content);
        // LinkMovementMethod makes link spans clickable, which matters when useHtml renders
        // anchors in the content or tip.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText = view.findViewById(IdRes.tv_tip);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        buttonRoot = view.findViewById(IdRes.btn_root);
        leftButton = view.findViewById(IdRes.btn_left);
        rightButton = view.findViewById(IdRes.btn_right);
        inputEdit = view.findViewById(IdRes.edit_input);
        clearIcon = view.findViewById(IdRes.iv_clear_icon);
        clearText = view.findViewById(IdRes.tv_clear_text);
        inputLayout = view.findViewById(IdRes.layout_input);
        noticeCheckbox = view.findViewById(IdRes.notice_checkbox);

        loadingDrawable = new CircularProgressDrawable(getContext());
        loadingDrawable.setRotationOffset(1);
        loadingDrawable.setStrokeWidth(dpToPx(getContext(), 4));
        // Colors are ARGB, so the stroke goes from fully transparent white to opaque grey.
        loadingDrawable.setColors(0x00FFFFFF, 0xFF999999);

        rightButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        rightButton.setIconSize(dpToPx(getContext(), 18));
        rightButton.setIconPadding(dpToPx(getContext(), 10));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (params != null) {
            // Without params none of this runs, so every view keeps whatever visibility and text
            // the layout gives it.
            if (params.showCloseIcon)
                closeIcon.setVisibility(View.VISIBLE);
            else
                closeIcon.setVisibility(View.GONE);

            if (!isEmpty(params.title)) {
                titleText.setVisibility(View.VISIBLE);
                // Only the title and content are parsed as HTML; the tip is always set as plain
                // text.
                if (params.useHtml && params.title != null)
                    titleText.setText(Html.fromHtml(params.title.toString()));
                else
                    titleText.setText(params.title);
                // A color of 0 means "not set" and keeps the layout color, so fully transparent
                // text cannot be requested.
                if (params.titleColor != 0) titleText.setTextColor(params.titleColor);
            } else titleText.setVisibility(View.GONE);

            if (!isEmpty(params.content)) {
                contentText.setVisibility(View.VISIBLE);
                if (params.useHtml && params.content != null)
                    contentText.setText(Html.fromHtml(params.content.toString()));
                else
                    contentText.setText(params.content);
                if (params.contentColor != 0)
                    contentText.setTextColor(params.contentColor);
            } else
                contentText.setVisibility(View.GONE);

            if (!isEmpty(params.tip)) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(params.tip);
                if (params.tipColor != 0)
                    tipText.setTextColor(params.tipColor);
            } else
                tipText.setVisibility(View.GONE);

            // Only the exact empty string counts here; a null label leaves the button bar visible
            // even with both buttons hidden. The Builder defaults both labels, so both must be set
            // to "" to remove the bar.
            if (TextUtils.equals("", params.leftText) && TextUtils.equals("", params.rightText)) {
                buttonRoot.setVisibility(View.GONE);
            }

            if (!isEmpty(params.leftText)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(params.leftText);
                if (params.leftColor != 0) leftButton.setTextColor(params.leftColor);
            } else {
                leftButton.setVisibility(View.GONE);
                // With only one button visible it is widened to at least 165dp; for example, an
                // empty leftText hides the left button and widens the right one.
                rightButton.setMinWidth(dpToPx(getContext(), 165));
            }
            if (!isEmpty(params.rightText)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(params.rightText);
                if (params.rightColor != 0) rightButton.setTextColor(params.rightColor);
            } else {
                rightButton.setVisibility(View.GONE);
                leftButton.setMinWidth(dpToPx(getContext(), 165));
            }
            if (params.showInput) {
                // Starting state for the confirm button: disabled until text is typed unless empty
                // input may be committed.
                rightButton.setEnabled(params.isInputEmptyCommit);
                inputLayout.setVisibility(View.VISIBLE);
                inputEdit.setInputType(params.inputType);
                // The watcher is added before inputText is set, so a prefilled value already runs
                // it and can enable the right button.
                inputEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Params are read through the static accessor on each edit rather than
                        // captured once, so the current params object is used.
                        if (((SystemParams) getWatcherParams(SystemDialogFragment.this)).showClearIcon) {
                            // Text is trimmed, so input of only spaces counts as empty: it hides
                            // the clear icon and, when empty commits are disallowed, disables the
                            // right button.
                            if (TextUtils.isEmpty(s.toString().trim())) {
                                clearIcon.setVisibility(View.GONE);
                            } else {
                                clearIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        if (!((SystemParams) getFilterParams(SystemDialogFragment.this)).isInputEmptyCommit) {
                            if (TextUtils.isEmpty(s.toString().trim())) {
                                rightButton.setEnabled(false);
                            } else {
                                rightButton.setEnabled(true);
                            }
                        }
                    }
                });
                // A limit of 0 or less adds no length filter.
                if (params.limitLength > 0) {
                    inputFilters.add(new InputFilter.LengthFilter(params.limitLength) {

                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            CharSequence c = super.filter(source, start, end, dest, dstart, dend);
                            if (c != null) {
                            }

                            return c;
                        }
                    });
                }
                // setFilters is skipped for an empty list, keeping the EditText's own filters.
                if (inputFilters.size() > 0) {
                    inputEdit.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
                }
                if (params.inputHitText != null) inputEdit.setHint(params.inputHitText);
                // TextView.setText runs the installed filters, so a prefilled inputText longer
                // than limitLength is cut to the limit.
                if (params.inputText != null) inputEdit.setText(params.inputText);
                if (params.showClearIcon && params.clearResourceId != 0)
                    clearIcon.setImageResource(params.clearResourceId);
                // The clear icon wins over the clear tip: the tip is shown only when the icon is
                // off or the field starts empty. This check does not trim, unlike the watcher.
                if (params.showClearIcon && !inputEdit.getText().toString().isEmpty()) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else if (params.showClearTip) {
                    clearText.setVisibility(View.VISIBLE);
                    // An empty clearText keeps the label from the layout.
                    if (!isStringEmpty(params.clearText))
                        clearText.setText(params.clearText);
                }
            } else {
                inputLayout.setVisibility(View.GONE);
            }
            if (params.showNoticeCheckbox) {
                noticeCheckbox.setVisibility(View.VISIBLE);
                // The unchecked drawable is set at start; setClickListeners swaps it as the
                // checked state changes.
                noticeCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), DrawableRes.one_key_login_checkbox_uncheck_light)),
                        null, null, null);
            } else {
                noticeCheckbox.setVisibility(View.GONE);
            }
            // Applied even when the checkbox is hidden; the Builder fills it with a default
            // string.
            if (!isEmpty(params.noticeContent)) noticeCheckbox.setText(params.noticeContent);
        }
        // Runs whether or not params exist, relying on the views cached in createContentView.
        setClickListeners();
    }

    /**
     * Every tappable view shares onClick, which tells them apart by identity.
     */
    public final void setClickListeners() {
        closeIcon.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        clearText.setOnClickListener(this);
        tipText.setOnClickListener(this);
        noticeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each toggle decodes a fresh bitmap for the new state's drawable.
                    noticeCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), DrawableRes.one_key_login_checkbox)),
                            null, null, null);
                } else {
                    noticeCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), DrawableRes.one_key_login_checkbox_uncheck_light)),
                            null, null, null);
                }
            }
        });
    }

    public static void hideSoftInput(View view, Context context) {
        // A view not attached to a window has no token, so there is nothing to hide and the call
        // is skipped.
        if (view == null || view.getWindowToken() == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissal while inputEdit is still attached and has its
        // window token.
        if (params != null && params.showInput) {
            hideSoftInput(inputEdit, getActivity());
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (params != null && params.showInput) {
            // autoShowSoft picks whether the keyboard opens with the dialog; ADJUST_RESIZE is
            // always added so the dialog resizes above the keyboard instead of being covered.
            int adjustType = (params.autoShowSoft ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE :
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            getDialog().getWindow().setSoftInputMode(
                    adjustType | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (params != null && params.showInput) {
            if (params.autoShowSoft) {
                // Focus is requested on each resume so the keyboard has a target when the input
                // should show automatically.
                inputEdit.requestFocus();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDrawable != null)
            loadingDrawable.stop();
    }

    @Override
    public void onClick(View v) {
        // Close and clear actions are handled first and return early, so they never dismiss
        // through clickDismiss or reach a button listener.
        if (v == closeIcon) {
            dismiss();
            return;
        }
        if (v == clearIcon || v == clearText) {
            // Setting empty text runs the watcher, which hides the clear icon and may disable the
            // right button.
            inputEdit.setText("");
            return;
        }
        // which: 0 = left button, 1 = right button, 2 = tip
        if (v == tipText && tipClickListener != null) {
            tipClickListener.onButtonClick(SystemDialogFragment.this, 2);
            return;
        }
        // Dismissal happens before the listener runs, so a listener sees an already-dismissed
        // dialog; with no params every button click dismisses.
        if (params == null || params.clickDismiss) dismiss();
        if (v == leftButton && leftClickListener != null) {
            leftClickListener.onButtonClick(SystemDialogFragment.this, 0);
        } else if (v == rightButton) {
            // With input shown and an inputListener set, the typed text goes to onInput and
            // rightClickListener is not called; otherwise the right button falls back to
            // rightClickListener with which = 1.
            if (inputListener != null && params != null && params.showInput) {
                inputListener.onInput(SystemDialogFragment.this, inputEdit.getText().toString());
            } else if (rightClickListener != null) {
                rightClickListener.onButtonClick(SystemDialogFragment.this, 1);
            }
        }
    }

    /**
     * Static accessors return the fragment's params as the base type; the TextWatcher casts the
     * result back to SystemParams.
     */
    public static BaseParams getFilterParams(SystemDialogFragment fragment) {
        return fragment.params;
    }

    public static BaseParams getWatcherParams(SystemDialogFragment fragment) {
        return fragment.params;
    }

    public static Builder newBuilder(Context context, FragmentManager manager) {
        return new Builder(context, manager);
    }

    public void setGenericCallback(DialogHolder<SystemDialogFragment> holder) {

    }

    public void setExtraCallback(ExtraCallback extraCallback) {

    }

    /**
     * Values the dialog reads in onViewCreated and the lifecycle methods; null or 0 fields
     * generally mean "hide" or "keep the layout default".
     */
    public static class SystemParams extends BaseParams {
        public CharSequence title;
        public CharSequence content;
        public CharSequence leftText;
        public CharSequence rightText;
        public CharSequence tip;
        public CharSequence noticeContent;
        public boolean showInput = false;
        /**
         * Drives both the soft-input state in onActivityCreated and the focus request in onResume.
         */
        public boolean autoShowSoft = true;//是否强制键盘显示
        /**
         * Passed straight to EditText.setInputType, so it must be an InputType constant or a
         * combination of them.
         */
        public int inputType = InputType.TYPE_CLASS_TEXT;//默认普通输入类型(使用EditText属性，这里只能是EditText常量)-android:inputType
        /**
         * Values of 0 or less mean no limit.
         */
        public int limitLength;//限制长度
        /**
         * When false, the right button stays disabled while trimmed input is empty.
         */
        public boolean isInputEmptyCommit = false;//默认(否)是不允许输入为空返回数据
        public CharSequence inputHitText;
        public CharSequence inputText;
        public boolean showClearIcon;
        public boolean showClearTip;
        /**
         * 0 keeps the clear icon from the layout.
         */
        public int clearResourceId = 0;
        public String clearText;
        public boolean showCloseIcon = false;
        public int titleColor = 0, contentColor = 0, leftColor = 0, rightColor = 0, tipColor = 0;
        public boolean useHtml = false, showNoticeCheckbox = false;
        /**
         * Package-private, so only code in this package can choose the LIVE layout.
         */
        UIStyle uiStyle = UIStyle.NORMAL;//默认普通样式
    }

    public enum UIStyle {
        /**
         * 普通版
         */
        NORMAL,
        /**
         * 直播版
         */
        LIVE
    }

    public interface ButtonClickListener {
        /**
         * which is 0 for the left button, 1 for the right button and 2 for the tip.
         */
        void onButtonClick(SystemDialogFragment dialog, int which);
    }

    public void setLeftClickListener(ButtonClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ButtonClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setInputListener(EditInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setTipClickListener(ButtonClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    /**
     * A null list is ignored. Otherwise the given list is kept as is rather than copied, and a
     * length filter may be appended to it later.
     */
    public void setInputFilters(List<InputFilter> filters) {
        if (filters != null) {
            inputFilters = filters;
        }
    }

    /**
     * Collects params and listeners; createFragment copies the listeners and filters onto each new
     * fragment.
     */
    public static class Builder extends DialogBuilder<SystemDialogFragment, Builder, SystemParams> {

        public ButtonClickListener leftClickListener, rightClickListener, tipClickListener;
        public EditInputListener inputListener;
        public List<InputFilter> inputFilters = new ArrayList<>();

        public Builder(Context context, FragmentManager manager) {
            super(context, manager);
            // Both buttons and the checkbox text get localized defaults, so a dialog shows cancel
            // and OK buttons unless these are overwritten.
            params.leftText = context.getString(StringRes.ui_system_dialog_cancel);
            params.rightText = context.getString(StringRes.ui_system_dialog_ok);
            params.noticeContent = context.getString(StringRes.sdk_ui_no_more_notice);
        }

        @Override
        public SystemDialogFragment createFragment() {
            // Listeners are set on the fragment object rather than passed as arguments.
            SystemDialogFragment fragment = new SystemDialogFragment();
            fragment.setLeftClickListener(leftClickListener);
            fragment.setRightClickListener(rightClickListener);
            fragment.setInputListener(inputListener);
            fragment.setExtraCallback(null);
            fragment.setTipClickListener(tipClickListener);
            fragment.setInputFilters(inputFilters);
            // Null is passed for the extra and generic callbacks.
            fragment.setGenericCallback(null);
            return fragment;
        }

        @Override
        public SystemParams createParams() {
            return new SystemParams();
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Resource-id overloads resolve the string immediately with the builder's context, so
         * later locale changes are not picked up.
         */
        public Builder setTitle(int id) {
            params.title = context.getString(id);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setLeftText(CharSequence text) {
            params.leftText = text;
            return this;
        }

        public Builder setLeftText(int id) {
            params.leftText = context.getString(id);
            return this;
        }

        public Builder setRightText(CharSequence text) {
            params.rightText = text;
            return this;
        }

        public Builder setRightText(int id) {
            params.rightText = context.getString(id);
            return this;
        }

        public Builder setRightColor(int rightColor) {
            params.rightColor = rightColor;
            return this;
        }

        public Builder setTip(int id) {
            params.tip = context.getString(id);
            return this;
        }

        public Builder setContent(int id) {
            params.content = context.getString(id);
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        /**
         * Positional: the first listener goes to the left button, the second to the right, and any
         * further ones are ignored. A null entry clears that button's listener; a null array
         * changes nothing.
         */
        public Builder setClickListeners(ButtonClickListener... listeners) {
            if (listeners != null) {
                if (listeners.length > 0)
                    leftClickListener = listeners[0];
                if (listeners.length > 1)
                    rightClickListener = listeners[1];
            }
            return self();
        }
    }
}
