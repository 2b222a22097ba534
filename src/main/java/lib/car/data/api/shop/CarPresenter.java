/*
 * Passes each store request straight to the repository given at construction and returns its
 * Observable unchanged; getRepository exposes that same instance for calls not mirrored here.
 */
package lib.car.data.api.shop;

import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.icon.CarIcon;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * The store page's requests, through the shop repository.
 */
public class CarPresenter {
    private final CarRepository repository;

    public CarPresenter(CarRepository repository) {
        this.repository = repository;
    }

    public CarRepository getRepository() {
        return repository;
    }

    /**
     * The returned Observables come from fromCallable, so nothing reaches the cloud until one is
     * subscribed, and the work runs on the subscriber's thread unless a scheduler is set.
     */
    public Observable<BaseResult<Object>> commitCountry(String serialNo, String country) {
        return repository.commitCountry(serialNo, country);
    }

    public Observable<BaseResult<CarIconData>> getSoftConfig(String serialNo) {
        return repository.getSoftConfig(serialNo);
    }

    public Observable<BaseResult<List<CarIcon>>> getSoftList() {
        return repository.getSoftList();
    }

    public Observable<BaseResult<AdBean>> getAdvertising() {
        return repository.getAdvertising();
    }

    public Observable<BaseResult<List<AdBean.Product>>> getProducts() {
        return repository.getProducts();
    }
}
