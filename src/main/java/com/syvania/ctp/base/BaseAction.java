/*
 * Splits a BaseModel reply for an RxJava subscriber. Code "0" goes to onSuc with the message and
 * data; any other code goes to onFail with the code and message.
 */
package com.syvania.ctp.base;

import rx.functions.Action1;

/**
 * 接口结果回调：code为"0"时onSuc，否则onFail
 */
public abstract class BaseAction<T> implements Action1<BaseModel<T>> {

    @Override
    public void call(BaseModel<T> model) {
        // The constant comes first in the comparison, so a null code takes the failure path
        // instead of throwing.
        if ("0".equals(model.getCode())) {
            onSuc(model.getMessage(), model.getData());
        } else {
            onFail(model.getCode(), model.getMessage());
        }
    }

    protected abstract void onSuc(String message, T data);

    protected abstract void onFail(String code, String message);
}
