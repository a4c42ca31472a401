package jp.co.moregames.InAppBilling.utils;

/**
 * Stand-in for the in-app billing helper's IabException, which IabHelper.queryInventory declares.
 * The in-memory store never fails a query, so nothing throws it.
 */
public class IabException extends Exception {
}
