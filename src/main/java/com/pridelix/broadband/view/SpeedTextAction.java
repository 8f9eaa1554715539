package com.pridelix.broadband.view;

import rx.functions.Action1;

/**
 * Rx action that passes each emitted value, cast to String, to SpeedView2.showArrow.
 */
final class SpeedTextAction implements Action1 {
    private final SpeedView2 view;

    private SpeedTextAction(SpeedView2 view) {
        this.view = view;
    }

    public static Action1 create(SpeedView2 view) {
        return new SpeedTextAction(view);
    }

    @Override
    public void call(Object o) {
        view.showArrow((String) o);
    }
}
