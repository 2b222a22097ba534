/*
 * Singleton that runs each load through CarRepository: the cloud list is saved to the local
 * database on an IO thread, then handled on the main thread, where the HML subset is kept and
 * event 144 is posted when asked. State moves to LOADING, then to LOADED or FAILED, and is
 * mirrored to DiagModeManager. Reset software is read back from the database, not from the last
 * load.
 */
package lib.car.logic;

import android.util.Pair;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseApplication;
import com.renvenix.diagmode.DiagModeManager;
import com.renvenix.diagnose.module.icon.CarIcon;

import app.diagnose.data.db.DBManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.car.data.api.shop.CarRepository;
import lib.car.diag.module.config.DiagnoseConfig;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the software of a serial number from the cloud into the local database and tells the
 * app: event 144 whose data is Pair(car software, serial number).
 */
public class CarIconLogic {
    public static final int LOADING = 102;
    public static final int LOADED = 103;
    public static final int FAILED = 104;
    private static final CarIconLogic INSTANCE = new CarIconLogic();

    /**
     * 0 until the first load, then one of the three codes above; LOADING is written on the
     * caller's thread, the outcome on the main thread.
     */
    public int state = 0;
    private List<CarIcon> hmlSoftList;
    private final CarRepository repository = new CarRepository();

    public static CarIconLogic getInstance() {
        return INSTANCE;
    }

    public void loadCarIcons(String serialNo) {
        load(serialNo, true);
    }

    public void refreshWithNotify(String serialNo) {
        load(serialNo, true);
    }

    /**
     * Same load and database save as the two methods above, but no event is posted on success or
     * on failure.
     */
    public void refreshSilently(String serialNo) {
        load(serialNo, false);
    }

    private void load(String serialNo, boolean notify) {
        setState(LOADING);
        repository.getCarIcons(serialNo)
                .map(result -> {
                    // Saving inside map keeps it on the IO thread and ahead of the subscriber, so
                    // getResetSoftList already sees the new rows when event 144 arrives.
                    DBManager.getInstance(BaseApplication.getContext()).saveCarIcons(serialNo, result.getData());
                    return result.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(icons -> {
                    // Replaced only on success; a failed load leaves the previous HML list in
                    // place.
                    hmlSoftList = bySoftType(icons, "hml");
                    setState(LOADED);
                    if (notify) {
                        EventBus.getDefault().post(new CommonEvent(144, true, Pair.create(carSoftList(icons), serialNo)));
                    }
                }, error -> {
                    setState(FAILED);
                    if (notify) {
                        // The failure event carries false and no data, so receivers must check the
                        // flag before reading the pair.
                        EventBus.getDefault().post(new CommonEvent(144, false, null));
                    }
                });
    }

    private void setState(int state) {
        this.state = state;
        // DiagModeManager's current mode receives the same code as state on every change.
        DiagModeManager.getInstance().curMode = state;
    }

    /** The car software entries: neither reset nor HML software. */
    private List<CarIcon> carSoftList(List<CarIcon> icons) {
        List<CarIcon> cars = new ArrayList<>();
        for (CarIcon icon : icons) {
            // An icon with no softType counts as car software; e.g. types "reset", null and "hml"
            // keep only the one with null.
            if (!"reset".equals(icon.getSoftType()) && !"hml".equals(icon.getSoftType())) {
                cars.add(icon);
            }
        }
        return cars;
    }

    private List<CarIcon> bySoftType(List<CarIcon> icons, String softType) {
        List<CarIcon> found = new ArrayList<>();
        for (CarIcon icon : icons) {
            if (softType.equals(icon.getSoftType())) {
                found.add(icon);
            }
        }
        return found;
    }

    /** A new list of the icons of the area; every icon for AREA_ALL. */
    public List<CarIcon> filterByArea(List<CarIcon> icons, String area) {
        if (icons == null) {
            return null;
        }
        List<CarIcon> found = new ArrayList<>();
        for (CarIcon icon : icons) {
            // With area "EU", only icons whose area is "EU" are kept; an icon with no area is kept
            // only when area is AREA_ALL.
            if (DiagnoseConfig.AREA_ALL.equals(area) || area.equals(icon.getArea())) {
                found.add(icon);
            }
        }
        return found;
    }

    /** The reset software stored for the serial number. */
    public List<CarIcon> getResetSoftList(String serialNo) {
        // Reads the database on the calling thread at each call.
        return bySoftType(DBManager.getInstance(BaseApplication.getContext()).queryCarIcons(serialNo), "reset");
    }

    /** The HML software of the last load, null before one. */
    public List<CarIcon> getHmlSoftList() {
        return hmlSoftList;
    }
}
