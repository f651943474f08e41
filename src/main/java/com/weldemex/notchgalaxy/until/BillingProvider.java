/*
 * Gives access to the BillingManager; Payment calls it to consume purchases.
 */
package com.weldemex.notchgalaxy.until;

public interface BillingProvider {
    BillingManager getBillingManager();
}
