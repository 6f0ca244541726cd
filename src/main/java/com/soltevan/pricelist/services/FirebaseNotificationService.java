package com.soltevan.pricelist.services;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.soltevan.pricelist.App;

/**
 * Firebase Cloud Messaging calls onNewToken whenever a registration token is issued or rotated.
 */
public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        FirebaseAnalytics analytics = App.analytics;
    }
}
