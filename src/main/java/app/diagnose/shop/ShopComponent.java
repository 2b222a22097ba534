package app.diagnose.shop;

import com.renvenix.diagnose.activity.shop.OrderFragment;

import app.diagnose.reset.OrderPagerFragment;

/**
 * The shop's component, on the app component.
 */
public interface ShopComponent {
    void inject(OrderPagerFragment fragment);

    void inject(OrderFragment fragment);
}
