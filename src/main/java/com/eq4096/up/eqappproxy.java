/*
 * Empty Application subclass; eq4096App builds on it.
 */
package com.eq4096.up;

import android.app.Application;

public class eqappproxy extends Application {

}
