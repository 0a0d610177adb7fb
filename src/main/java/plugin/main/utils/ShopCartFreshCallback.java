package plugin.main.utils;

/**
 * Called by ShopCartWebViewClient each time a cart page has finished loading.
 */
public interface ShopCartFreshCallback {
    void fresh();
}
