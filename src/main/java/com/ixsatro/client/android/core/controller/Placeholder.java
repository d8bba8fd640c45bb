package com.ixsatro.client.android.core.controller;

/**
 * Empty placeholder class.
 *
 */
class Placeholder {}
