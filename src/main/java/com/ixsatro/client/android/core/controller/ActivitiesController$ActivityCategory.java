package com.ixsatro.client.android.core.controller;

/**
 * The categories an activity can belong to.
 */
enum ActivitiesController$ActivityCategory {
    BUDDY,
    COMMUNITY,
    GAME,
    USER
}
