package lib.social.common.rx;

import social.base.net.BaseObserver;

/**
 * An observer that hands each answer to onSuccess; failures go to onException.
 */
public abstract class BaseSubscriber<T> extends BaseObserver<T> {
}
