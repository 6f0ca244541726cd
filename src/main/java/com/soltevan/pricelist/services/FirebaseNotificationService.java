/*
 * Receives Firebase Cloud Messaging token refreshes and does nothing with the new token.
 */
package com.soltevan.pricelist.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
    }
}
