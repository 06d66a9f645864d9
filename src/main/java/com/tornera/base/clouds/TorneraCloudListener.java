/*
 * Callback pair for a cloud function call: one method receives the result text and the other the
 * error text.
 */
package com.tornera.base.clouds;

/**
 * Receives the answer of a cloud function, or why the call failed, on a background thread.
 */
public interface TorneraCloudListener {
    void OnSuccess(String result);

    void OnFailed(String error);
}
