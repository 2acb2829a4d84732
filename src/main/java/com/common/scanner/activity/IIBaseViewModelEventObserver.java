/*
 * Default wiring for a screen to react to its view models' action events. initViewModelEvent
 * gathers the view models and observes each one's action stream under getLifecycleOwner. Each
 * event is routed by its action code to showLoading, dismissLoading or showToast, and any other
 * code is ignored.
 */
package com.common.scanner.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that shows its view models' loading and toast events.
 */
public interface IIBaseViewModelEventObserver extends IBaseViewModelEvent {

    Context getLContext();

    LifecycleOwner getLifecycleOwner();

    default BaseViewModel initViewModel() {
        return null;
    }

    default List<BaseViewModel> initViewModelList() {
        return null;
    }

    /** Observes the view models' events: loading shown/dismissed, toasts. */
    default void initViewModelEvent() {
        // A non-null list wins; initViewModel is consulted only when the list is null, so an empty
        // list observes nothing.
        List<BaseViewModel> list = initViewModelList();
        if (list == null) {
            BaseViewModel vm = initViewModel();
            // Both defaults return null, so an implementer that overrides neither gets no
            // observers.
            if (vm == null) return;
            list = new ArrayList<>();
            list.add(vm);
        }
        for (BaseViewModel vm : list) {
            vm.getBaseActionEvent().observe(getLifecycleOwner(), event -> {
                if (event == null) return;
                switch (event.getAction()) {
                    case BaseViewModelEvent.SHOW_LOADING_DIALOG:
                        showLoading(event.getMessage());
                        break;
                    case BaseViewModelEvent.DISMISS_LOADING_DIALOG:
                        dismissLoading();
                        break;
                    case BaseViewModelEvent.SHOW_TOAST:
                        showToast(event.getMessage());
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    default void showLoading() {
        // The no-argument form delegates with an empty message.
        showLoading("");
    }

    @Override
    default void showToast(String msg) {
        // Short toast on getLContext, which must still be valid when the event arrives.
        Toast.makeText(getLContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
