package lib.car.diag.module.config;

/**
 * Diagnosis configuration of the store: the area filter's "all".
 */
public class DiagnoseConfig {
    public static final String AREA_ALL = "ALL";
}
