/*
 * Wraps every screen change in the app in static helpers, so callers start the right activity with
 * the right extras and animation in one call. Most helpers build an explicit Intent and attach
 * only the keys the target reads, such as "liveId", "productId", "order" or "orderId". They then
 * start it and call overridePendingTransition at once, because that call only affects the
 * transition just begun. Helpers that use startActivityForResult pass a request code from
 * IntentConstants, and the result comes back to the calling activity's onActivityResult under that
 * code. The class holds no state.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.content.Intent;

import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.imageviewer.select.PhotoActivity;
import com.solvano.xiaoyou.imageviewer.select.TestPicActivity;
import com.solvano.xiaoyou.prefs.AppPrefs;

public class ActivityNavigator {

    /**
     * Passing 0 as the enter animation leaves the revealed screen without animation. This must be
     * called right after the caller's finish(), or the exit animation has no transition to attach
     * to.
     */
    public static void closeActivity(Activity aty) {
        aty.overridePendingTransition(0, R.anim.activity_close_out_anim);
    }

    /**
     * The whole PayOrder goes in the "order" extra, so the target gets the order without fetching
     * it again.
     */
    public static void openPayOrderOkPage(Activity aty, PayOrder order) {
        Intent intent = new Intent(aty, PayOrderOkActivity.class);
        intent.putExtra("order", order);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openBuyerOrderTab(Activity aty) {
        Intent intent = new Intent(aty, BuyerOrderTabActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openOrderPay(Activity aty, PayOrder order) {
        Intent intent = new Intent(aty, OrderPayActivity.class);
        intent.putExtra("order", order);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openWhatsNew(Activity aty) {
        aty.startActivity(new Intent(aty, Whatsnew.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Starts the photo viewer at the given position and waits for a result under
     * REQUEST_PHOTO_VIEW. No animation override is applied, so the platform default transition is
     * used.
     */
    public static void openPhotoViewer(Activity aty, final int position) {
        Intent intent = new Intent(aty, PhotoActivity.class);
        intent.putExtra("", position);
        aty.startActivityForResult(intent, IntentConstants.REQUEST_PHOTO_VIEW);
    }

    /**
     * Opens the picture picker for a result under REQUEST_ALBUM, with the default transition.
     */
    public static void openTestPic(final Activity aty) {
        aty.startActivityForResult(new Intent(aty, TestPicActivity.class), IntentConstants.REQUEST_ALBUM);
    }

    public static void openAbout(Activity aty) {
        aty.startActivity(new Intent(aty, AboutActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openRegProtocol(Activity aty) {
        aty.startActivity(new Intent(aty, RegProtocoActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openLoginOut(Activity aty) {
        aty.startActivity(new Intent(aty, LoginOutActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openFavoriteTrips(Activity aty) {
        aty.startActivity(new Intent(aty, FavoriteTripActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openIndexList(Activity aty) {
        Intent intent = new Intent(aty, IndexListActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * The seller screen is keyed only by liveId. The same "liveId" key is used by the buy index,
     * trip map, add product and order tab screens.
     */
    public static void openSellerIndex(Activity aty, String liveId) {
        Intent intent = new Intent(aty, SellerIndexActivity.class);
        intent.putExtra("liveId", liveId);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Only the product id is sent, not the Product object, so the comment screen works from the id
     * alone.
     */
    public static void openComments(Activity aty, Product product) {
        Intent intent = new Intent(aty, CommentActivity.class);
        intent.putExtra("productId", product.getProdId());
        aty.startActivity(intent);

        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Delegates to openBuyIndex with the trip's liveId, so both paths build the same intent.
     */
    public static void openBuyIndexForTrip(Activity aty, Trip trip) {
        openBuyIndex(aty, trip.getLiveId());
    }

    public static void openTripMap(Activity aty, String liveId) {
        Intent it = new Intent(aty, TripMapActivity.class);
        it.putExtra("liveId", liveId);
        aty.startActivity(it);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openBuyIndex(Activity aty, String liveId) {
        Intent buyIntent = new Intent(aty, BuyIndexActivity.class);
        buyIntent.putExtra("liveId", liveId);
        aty.startActivity(buyIntent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Unlike toLogin, this waits for a result under REQUEST_LOGIN and slides the login screen up
     * from the bottom.
     */
    public static void toLoginForResult(Activity aty) {
        Intent intent = new Intent(aty, LoginActivity.class);
        aty.startActivityForResult(intent, IntentConstants.REQUEST_LOGIN);
        aty.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Clears the stored login through AppPrefs.logout before the login screen starts, so the user
     * returns to a logged-out state even if they back out. The "isIndex" flag tells the login
     * screen which caller opened it.
     */
    public static void openLoginFromIndex(Activity aty, boolean fromIndex) {
        AppPrefs.logout(aty);
        Intent intent = new Intent(aty, LoginActivity.class);
        intent.putExtra("isIndex", fromIndex);
        aty.startActivityForResult(intent, IntentConstants.REQUEST_LOGIN);
        aty.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Waits for a result under REQUEST_ADD_PRODUCT, so the caller can refresh the trip's product
     * list when the new product is saved.
     */
    public static void openAddProduct(Activity aty, Trip trip) {
        Intent newIntent = new Intent(aty, AddProductActivity.class);
        newIntent.putExtra("liveId", trip.getLiveId());
        aty.startActivityForResult(newIntent, IntentConstants.REQUEST_ADD_PRODUCT);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Pairs with openOrderDetailById: this variant sends the whole order under "order", and the
     * other sends only "orderId", so OrderDetailActivity must handle either extra.
     */
    public static void openOrderDetail(Activity aty, PayOrder order) {
        Intent intent = new Intent(aty, OrderDetailActivity.class);
        intent.putExtra("order", order);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openOrderDetailById(Activity aty, String orderId) {
        Intent intent = new Intent(aty, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * The confirm screen receives only the product id and loads the rest itself.
     */
    public static void openConfirmOrder(Activity aty, Product product) {
        Intent intent = new Intent(aty, ConfirmOrderActivity.class);
        intent.putExtra("productId", product.getProdId());
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openProductDetail(Activity aty, Product product) {
        Intent intent = new Intent(aty, ProductDetailActivity.class);
        intent.putExtra("productId", product.getProdId());
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openOrders(Activity aty) {
        aty.startActivity(new Intent(aty, OrderActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Opens the order tabs for one trip, identified by the trip's liveId.
     */
    public static void openOrderTab(Activity aty, Trip trip) {
        Intent intent = new Intent(aty, OrderTabActivity.class);
        intent.putExtra("liveId", trip.getLiveId());
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openAddressList(Activity aty) {
        Intent intent = new Intent(aty, AddressActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Same screen as openAddressList, but it is marked with type "order" and started for a result,
     * so the list can hand a chosen address back to the order flow under REQUEST_ADDRESS.
     */
    public static void openAddressListForOrder(Activity aty) {
        Intent intent = new Intent(aty, AddressActivity.class);
        intent.putExtra("type", "order");
        aty.startActivityForResult(intent, IntentConstants.REQUEST_ADDRESS);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Accepts null to mean a new address. In that case addrId is 0L; otherwise it is the address's
     * own id, unboxed from its Long. This shares REQUEST_ADDRESS with openAddressListForOrder, so
     * onActivityResult cannot tell the two apart by request code alone.
     */
    public static void openAddAddress(Activity aty, final Address address) {
        Intent intent = new Intent(aty, AddAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("addrId", address == null ? 0L : address.getAddrId().longValue());
        aty.startActivityForResult(intent, IntentConstants.REQUEST_ADDRESS);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Opens the add-address screen with no extras and no result, unlike openAddAddress.
     */
    public static void openNewAddress(Activity aty) {
        aty.startActivity(new Intent(aty, AddAddressActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Plain login start with the side animation and no result callback; toLoginForResult is the
     * variant that reports back.
     */
    public static void toLogin(Activity aty) {
        aty.startActivity(new Intent(aty, LoginActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void toRegister(Activity aty) {
        Intent intent = new Intent(aty, RegisterActivity.class);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openResetPasswd(Activity aty) {
        aty.startActivity(new Intent(aty, ResetPasswdActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openNickNameMod(Activity aty) {
        aty.startActivity(new Intent(aty, NickNameModActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSettingList(Activity aty) {
        aty.startActivity(new Intent(aty, SettingListActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void openSettings(Activity aty) {
        aty.startActivity(new Intent(aty, SettingsActivity.class));
        aty.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

}
