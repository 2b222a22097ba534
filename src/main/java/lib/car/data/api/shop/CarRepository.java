package lib.car.data.api.shop;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.standin.CloudServer;

import io.reactivex.rxjava3.core.Observable;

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
}
