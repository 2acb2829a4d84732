package androidx.databinding;

import android.view.View;

import com.bralero.mobile.R;
import com.bralero.mobile.databinding.DialogSettingPermissionTipsBindingImpl;

/**
 * The layout-to-binding table the data-binding compiler writes for the app; DataBindingUtil loads
 * it by this name. The app has one data-binding layout, dialog_setting_permission_tips, whose root
 * carries the tag "layout/dialog_setting_permission_tips_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TIPS_TAG = "layout/dialog_setting_permission_tips_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.dialog_setting_permission_tips) {
            return null;
        }
        Object tag = view.getTag();
        if (!TIPS_TAG.equals(tag)) {
            throw new IllegalArgumentException(
                    "The tag for dialog_setting_permission_tips is invalid. Received: " + tag);
        }
        return new DialogSettingPermissionTipsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TIPS_TAG.equals(tag) ? R.layout.dialog_setting_permission_tips : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
