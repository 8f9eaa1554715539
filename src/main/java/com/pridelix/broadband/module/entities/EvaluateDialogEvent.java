/*
 * Immutable event that carries the outcome of the rating dialog: whether the user was satisfied, a
 * numeric rate and free text.
 */
package com.pridelix.broadband.module.entities;

/**
 * 评价弹窗提交后通过 EventBus 发出的事件
 */
public class EvaluateDialogEvent {
    /**
     * Private with a getter, while rate and content are public final; the constructor is the only
     * place any of the three is set.
     */
    private final boolean satisfied;
    public final int rate;
    public final String content;

    public EvaluateDialogEvent(boolean satisfied, int rate, String content) {
        this.satisfied = satisfied;
        this.rate = rate;
        this.content = content;
    }

    public boolean isSatisfied() {
        return satisfied;
    }
}
