package com.pridelix.broadband.view;

import rx.functions.Func2;

class ChooseDateView$2 implements Func2<Boolean, Integer, Object> {
    final ChooseDateView outer;

    ChooseDateView$2(ChooseDateView chooseDateView) {
        outer = chooseDateView;
    }

    /**
     * Packs the values as {count, flag}. ChooseDateView$1 reads them by these exact positions.
     */
    public Object combine(Boolean aBoolean, Integer integer) {
        if (aBoolean) {
            return new int[]{integer, 1};
        }
        return new int[]{integer, 0};
    }

    @Override
    public Object call(Boolean aBoolean, Integer integer) {
        return combine(aBoolean, integer);
    }
}
