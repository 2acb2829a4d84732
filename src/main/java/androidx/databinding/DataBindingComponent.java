package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for an app that declares no binding
 * adapters: it has no members. The app's one data-binding layout (dialog_setting_permission_tips)
 * needs none.
 */
public interface DataBindingComponent {
}
