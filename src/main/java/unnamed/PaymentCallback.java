/*
 * Receives a payment's status, raw response text and transaction id.
 */
package unnamed;

public interface PaymentCallback {
    void onResult(String status, String response, String txnId);
}
