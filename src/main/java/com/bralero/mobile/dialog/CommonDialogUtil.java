/*
 * Singleton helper that builds and shows XPopup popups for adding pages, renaming files, choosing
 * a steel tube count type and choosing languages. It keeps no state besides the single instance.
 * Each popup method configures a builder, shows the popup at once and forwards the user's choice
 * to a listener, either a type declared here or one supplied by the popup class. Attached popups
 * anchor to a caller's view, draw no shadow and let touches pass through, so the screen behind
 * stays usable while they are open.
 */
package com.bralero.mobile.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bralero.common.scan.R;
import com.bralero.common.scan.bean.BaseConstant;
import com.bralero.common.scan.dialog.EditFileNameBottomPopup;
import com.bralero.common.scan.dialog.LanguageSelectorPopup;
import com.bralero.common.scan.utils.UIUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class CommonDialogUtil {
    /**
     * Created lazily by getInstance; the empty private constructor keeps other classes from making
     * more.
     */
    private static CommonDialogUtil commonDialogUtil;

    public static CommonDialogUtil getInstance() {
        // The null check and creation run under the class lock, so concurrent first calls still
        // create only one instance.
        synchronized (CommonDialogUtil.class) {
            if (commonDialogUtil == null) {
                commonDialogUtil = new CommonDialogUtil();
            }
        }
        return commonDialogUtil;
    }

    private CommonDialogUtil() {
    }

    /**
     * 加载图片时 底部操作弹窗
     * @param position 当前图片位置
     * @param listSize 当前图片集合的长度
     * @param listener 点击事件回调
     */
    public void addImagePosition(Context context, int position, int listSize, onItemClickListener listener) {
        // Uses the scan module's own layouts for the list container and for each row.
        BottomListPopupView bottomListPopupView = new BottomListPopupView(context, R.layout.dialog_add_image_selector, R.layout.item_add_image);
        bottomListPopupView.setStringData(context.getResources().getString(R.string.str_add_page),
        new String[]{context.getResources().getString(R.string.str_add_page_one),
            context.getResources().getString(R.string.str_add_page_two),
            context.getResources().getString(R.string.str_add_page_three),
            context.getResources().getString(R.string.str_add_page_four)}, null);
        // -1 matches no row, so no option starts out marked as chosen.
        bottomListPopupView.setCheckedPosition(-1);
        bottomListPopupView.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position1, String text) {
                // Maps the chosen option to an insertion index. Example with position 2 and
                // listSize 5: option 0 gives 2, option 1 gives 3, option 2 gives 0, option 3 gives
                // 5.
                int indexPosition = 0;
                switch (position1) {
                    case 0:
                        indexPosition = position;
                        break;
                    case 1:
                        indexPosition = position + 1;
                        break;
                    // default sits with case 2, so any unexpected option index also yields 0.
                    default:
                    case 2:
                        indexPosition = 0;
                        break;
                    case 3:
                        indexPosition = listSize;
                        break;
                }
                // listener must be non-null; it is invoked without a check.
                listener.onAddImagePosition(indexPosition);
            }
        });
        new XPopup.Builder(context).isRequestFocus(false)
                .moveUpToKeyboard(false)
                .asCustom(bottomListPopupView)
                .show();
    }

    /**
     * Receives the insertion index computed in addImagePosition; the caller decides what to insert
     * there.
     */
    public interface onItemClickListener {
        void onAddImagePosition(int position);
    }

    /**
     * 编辑文件 对话框
     */
    public void editFileName(Context context, String fileName, onChangeFileNameListener listener) {
        EditFileNameBottomPopup editFileNameBottomPopup = new EditFileNameBottomPopup(context, fileName);
        // Opens the keyboard on show and destroys the popup on dismiss, so a fresh one is built
        // per call.
        XPopup.Builder builder = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    // The result is read on dismiss rather than from a confirm button. A null or
                    // empty comment, or a missing listener, produces no callback.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        String comment = editFileNameBottomPopup.getComment();
                        if (listener != null && !TextUtils.isEmpty(comment)) {
                            listener.onChangeFileNameSuccess(comment);
                        }
                    }
                });
        // 底部弹窗
        builder.asCustom(editFileNameBottomPopup).show();
    }

    /**
     * 编辑文件 对话框
     */
    public void editFileName(Context context, String oldFileName, String fileName, onChangeFileNameListener listener) {
        // Same flow as the two-argument overload, but the popup also receives the old file name.
        EditFileNameBottomPopup editFileNameBottomPopup = new EditFileNameBottomPopup(context, oldFileName, fileName);
        XPopup.Builder builder = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        String comment = editFileNameBottomPopup.getComment();
                        if (listener != null && !TextUtils.isEmpty(comment)) {
                            listener.onChangeFileNameSuccess(comment);
                        }
                    }
                });
        // 底部弹窗
        builder.asCustom(editFileNameBottomPopup).show();
    }

    /**
     * Called at most once per rename popup, and only with a non-empty name.
     */
    public interface onChangeFileNameListener {
        void onChangeFileNameSuccess(String fileName);
    }

    /**
     * Shows a list of count types anchored to parentLL, above it when isTop is true and below
     * otherwise, with a different container layout for each side. Choosing a row writes its text
     * into tvTitle and reports the text and index. tvTitle is unchecked whenever the popup closes.
     */
    public void chooseSteelTubeTypeDialog(Context mContext, LinearLayout parentLL, final CheckBox tvTitle, boolean isTop, int typeIndex, OnChooseCountTypeListener onChooseCountTypeListener) {
        String[] textArr = mContext.getResources().getStringArray(R.array.steel_tube_title);
        TypedArray typedArray = mContext.getResources().obtainTypedArray(R.array.steel_tube_img);
        // Titles and icons come from two parallel resource arrays. The title array sets the
        // length, and an icon entry that is missing or not a resource becomes 0.
        int[] imgArr = new int[textArr.length];
        for (int i = 0; i < textArr.length; i++) {
            imgArr[i] = typedArray.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use; the ids were copied out first, so they stay
        // valid.
        typedArray.recycle();
        new XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .isClickThrough(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Runs on every dismissal, whether or not a row was picked.
                        tvTitle.setChecked(false);
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false lets the back key close the popup.
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                    }
                })
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isCenterHorizontal(true)
                .popupHeight(UIUtils.dp2px(mContext, 274))
                .offsetY(5)
                .popupPosition(isTop ? PopupPosition.Top : PopupPosition.Bottom) //手动指定弹窗的位置
                .atView(parentLL)
                .asAttachList(textArr, imgArr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The checkbox text becomes the chosen label before the listener runs, so
                        // the listener already sees the updated title.
                        tvTitle.setText(text);
                        onChooseCountTypeListener.onSelected(text, position);
                    }
                }, isTop ? R.layout.layout_steel_tube : R.layout.layout_steel_tube_s, R.layout.item_steel_tube)
                .show();
    }

    public interface OnChooseCountTypeListener {
        void onSelected(String text, int position);
    }

    /**
     * 选择语言
     */
    public void showLanguagePopup(Context mContext, RadioGroup popView, boolean isFrom, OnLanguageChooseListener onLanguageChooseListener) {
        // Language list anchored below popView, as wide as the screen less 182 dp and 195 dp tall.
        // When isFrom is false it lists BaseConstant.languageFromName in
        // layout_translate_selector; when true, it lists languageName in
        // layout_translate_from_selector.
        new XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .isClickThrough(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // onCancel fires on any dismissal, whether or not onSelected ran first.
                        onLanguageChooseListener.onCancel();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        //return true 不会关闭弹窗
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }
                })
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isCenterHorizontal(true)
                .popupWidth(UIUtils.getScreenWidth(mContext) - UIUtils.dp2px(mContext, 182))
                .popupHeight(UIUtils.dp2px(mContext, 195))
                .offsetY(5)
                .popupPosition(PopupPosition.Bottom) //手动指定弹窗的位置
                .atView(popView)
                .asAttachList(!isFrom ? BaseConstant.languageFromName : BaseConstant.languageName,
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // position indexes whichever array was shown, so the caller must
                                // resolve it against the same array that isFrom selected.
                                onLanguageChooseListener.onSelected(text, position);
                            }
                        }, !isFrom ? R.layout.layout_translate_selector : R.layout.layout_translate_from_selector, 0)
                .show();
    }

    /**
     * 文字翻译选择语言
     */
    public void showTextLanguagePopup(Context mContext, RadioGroup popView, boolean isFrom, OnLanguageChooseListener onLanguageChooseListener) {
        // Same placement and callbacks as showLanguagePopup, but with the translation lists.
        // isFrom true shows languageTranslateFromName in layout_translate_selector, and false
        // shows languageTranslateToName in layout_translate_from_selector. This is the reverse of
        // the layout pairing in showLanguagePopup.
        XPopup.Builder xPopupBuilder = new XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .isClickThrough(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        onLanguageChooseListener.onCancel();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        //return true 不会关闭弹窗
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                    }
                })
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isCenterHorizontal(true)
                .popupWidth(UIUtils.getScreenWidth(mContext) - UIUtils.dp2px(mContext, 182))
                .popupHeight(UIUtils.dp2px(mContext, 195))
                .offsetY(5)
                .popupPosition(PopupPosition.Bottom) //手动指定弹窗的位置
                .atView(popView);
        // Passes no icon array, unlike the steel tube list.
        xPopupBuilder.asAttachList(isFrom ? BaseConstant.languageTranslateFromName : BaseConstant.languageTranslateToName,
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                onLanguageChooseListener.onSelected(text, position);
                            }
                        }, isFrom ? R.layout.layout_translate_selector : R.layout.layout_translate_from_selector, 0)
                .show();
    }

    /**
     * Shared by both language popups: onSelected carries the picked text and its index in the
     * shown array, and onCancel comes on dismissal.
     */
    public interface OnLanguageChooseListener {
        void onCancel();

        void onSelected(String text, int position);
    }


    /**
     * 文字翻译选择语言
     */
    public void onShowChooseLanguagePopup(Context mContext, String fromLanguage, String toLanguage, boolean isFrom, LanguageSelectorPopup.OnLanguageSelectorListener onLanguageSelectorListener) {
        // isFrom picks the constructor overload that takes an extra true flag; otherwise the
        // four-argument form is used. Results go straight to onLanguageSelectorListener, since the
        // popup callbacks here are empty.
        LanguageSelectorPopup languageSelectorPopup;
        if (isFrom) {
            languageSelectorPopup = new LanguageSelectorPopup(mContext, fromLanguage, toLanguage, true, onLanguageSelectorListener);
        } else {
            languageSelectorPopup = new LanguageSelectorPopup(mContext, fromLanguage, toLanguage, onLanguageSelectorListener);
        }
        // Destroyed on dismiss, so each call builds a new popup.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                    }
                });
        builder.asCustom(languageSelectorPopup).show();
    }
}
