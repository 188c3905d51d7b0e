/*
 * Process-wide singleton for address requests plus a static cache of addresses keyed by id. List,
 * insert, update and delete each pass an Address to SuperDataMan.handle with module "address" and
 * an action name, and the outcome comes back through the listener; loadAddrs fills the cache that
 * getAddr reads.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AddrDataMan extends SuperDataMan {

    private static AddrDataMan addrDataMan;

    /**
     * ConcurrentHashMap accepts null neither as key nor as value, so every loaded address needs an
     * addrId.
     */
    private static Map addrMap = new ConcurrentHashMap();

    private AddrDataMan() {}

    public static synchronized AddrDataMan getAddrDataMan() {
        if (addrDataMan == null) {
            addrDataMan = new AddrDataMan();
        }

        return addrDataMan;
    }

    /**
     * Entries are added or replaced by id and never removed; a null list is ignored.
     */
    public void loadAddrs(List addresses) {
        if (addresses == null) {
            return;
        }

        for(Address address : ((List<Address>) addresses)) {
            addrMap.put(address.getAddrId(), address);
        }

    }

    public Address getAddr(Long addrId) {
        return (Address) addrMap.get(addrId);
    }

    public void listAddresses(HttpModuleHandleListener listener) {
        Address address = new Address();
        // The query carries only the logged-in user's id.
        address.setUserId(LoginUser.getUserId());

        handle("address", "address_query_main", address, listener);
    }

    public void addAddresses(Address address, HttpModuleHandleListener listener) {
        handle("address", "address_insert_main", address, listener);
    }

    public void updateAddresses(Address address, HttpModuleHandleListener listener) {
        handle("address", "address_update_main", address, listener);
    }

    public void deleteAddresses(Address address, HttpModuleHandleListener listener) {
        handle("address", "address_update_delete", address, listener);
    }
}
