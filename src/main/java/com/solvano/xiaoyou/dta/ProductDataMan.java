/*
 * Singleton that issues product requests and keeps fetched products in a static cache keyed by
 * prodId. Each request method builds a Product carrying the fields the server call needs, then
 * passes it with the "product" module and a viewid to SuperDataMan.handle, whose listener gets the
 * reply converted against the Product class.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductDataMan extends SuperDataMan {

    private static ProductDataMan productDataMan;

    /**
     * Shared by all callers and safe for concurrent use; ConcurrentHashMap rejects null keys, so
     * adding a product whose prodId is null throws NullPointerException.
     */
    private static Map productMap = new ConcurrentHashMap();

    private ProductDataMan() {}

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ProductDataMan getProductDataMan() {
        if (productDataMan == null) {
            productDataMan = new ProductDataMan();
        }

        return productDataMan;
    }

    /**
     * A null list is ignored; a product whose id is already cached replaces the earlier entry.
     */
    public void addProducts(List products) {
        if (products == null) {
            return;
        }

        for(Product p : ((List<Product>) products)) {
            productMap.put(p.getProdId(), p);
        }

    }
    public Product getProduct(Long productId) {
        return (Product) productMap.get(productId);
    }

    public void listProductByLiveId(String liveId, HttpModuleHandleListener listener) {
        Product product = new Product();
        product.setLiveId(liveId);

        handle("product", "product_query_main", product, listener);
    }

    public void listJustProductByLiveId(String liveId, HttpModuleHandleListener listener) {
        Product product = new Product();
        product.setLiveId(liveId);

        handle("product", "product_query_justproduct", product, listener);
    }

    public void listProductBySellerLiveId(String liveId, HttpModuleHandleListener listener) {
        Product product = new Product();
        product.setLiveId(liveId);

        handle("product", "product_query_seller", product, listener);
    }

    /**
     * Copies only the logged-in userId, liveId and prodId into a fresh Product, leaving the
     * caller's object unchanged.
     */
    public void closeProduct(Product product, HttpModuleHandleListener listener) {
        Product myProduct = new Product();
        myProduct.setUserId(LoginUser.getUserId());
        myProduct.setLiveId(product.getLiveId());
        myProduct.setProdId(product.getProdId());

        handle("product", "product_update_close", myProduct, listener);
    }

    public void openProduct(Product product, HttpModuleHandleListener listener) {
        Product myProduct = new Product();
        myProduct.setUserId(LoginUser.getUserId());
        myProduct.setLiveId(product.getLiveId());
        myProduct.setProdId(product.getProdId());

        handle("product", "product_update_open", myProduct, listener);
    }

    /**
     * Unlike close and open, sets the logged-in userId on the caller's own object and posts it
     * whole.
     */
    public void newProduct(Product product, HttpModuleHandleListener listener) {
        product.setUserId(LoginUser.getUserId());

        handle("product", "product_insert_main", product, listener);
    }

}
