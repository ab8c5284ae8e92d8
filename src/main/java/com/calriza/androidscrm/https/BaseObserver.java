/*
 * Partial RxJava Observer: subclasses implement onNext for each reply, non-null errors are only
 * logged through LogUtils, and the Disposable and completion signal are ignored.
 */
package com.calriza.androidscrm.https;

import com.calriza.androidscrm.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t) ;

    @Override
    public void onError(Throwable e) {
        if (e!=null){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onComplete() {

    }
}
