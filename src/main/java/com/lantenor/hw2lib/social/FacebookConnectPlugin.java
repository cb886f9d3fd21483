package com.lantenor.hw2lib.social;

/**
 * Held by HW2LibController; no member of it is called yet.
 */
public class FacebookConnectPlugin {
}
