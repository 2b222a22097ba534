package lib.social.common.rx;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An observer that hands each answer to onSuccess; failures go to onException.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    protected void onException(Throwable throwable) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable throwable) {
        onException(throwable);
    }

    @Override
    public void onComplete() {
    }
}
