package lib.car.data.api.shop;

import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.standin.CloudServer;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;

/**
 * The shop's cloud calls.
 */
public class CarRepository {

    /** The software packages of a serial number. */
    public Observable<BaseResult<List<CarIcon>>> getCarIcons(String serialNo) {
        return Observable.fromCallable(() -> new BaseResult<>(0, "",
                CloudServer.find("carIcons", "serialNo", serialNo, CarIcon.class)));
    }

    /** How much software comes with the serial number; no data when the cloud has none. */
    public Observable<BaseResult<CarIconData>> getSoftConfig(String serialNo) {
        return Observable.fromCallable(() -> {
            List<CarIconData> found = CloudServer.find("softConfig", "serialNo", serialNo, CarIconData.class);
            return new BaseResult<>(0, "", found.isEmpty() ? null : found.get(0));
        });
    }

    /** Tells the cloud the country the device is used in. */
    public Observable<BaseResult<Object>> commitCountry(String serialNo, String country) {
        return Observable.fromCallable(() -> {
            CloudServer.add("deviceCountries", Collections.singletonMap(serialNo, country));
            return new BaseResult<>(0, "", null);
        });
    }

    /** Every software package the store sells. */
    public Observable<BaseResult<List<CarIcon>>> getSoftList() {
        return Observable.fromCallable(() -> new BaseResult<>(0, "", CloudServer.find("carIcons", null, null, CarIcon.class)));
    }

    public Observable<BaseResult<AdBean>> getAdvertising() {
        return Observable.fromCallable(() -> new BaseResult<>(0, "",
                new AdBean(CloudServer.find("ads", null, null, AdBean.Advertising.class))));
    }

    public Observable<BaseResult<List<AdBean.Product>>> getProducts() {
        return Observable.fromCallable(() -> new BaseResult<>(0, "", CloudServer.find("products", null, null, AdBean.Product.class)));
    }
}
