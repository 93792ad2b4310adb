/*
 * Builds server URLs from one root, read from the api.server system property, with a built-in
 * default when unset.
 */
package com.ralrolor.wifimasterpro.api;

public class Constants {
    public static final String SERVER = System.getProperty("api.server", "http://192.168.31.66/my/routerAdmin/");
    public static final String ANDROID_BASE_URL = SERVER + "api/";
    public static final String CREDIT_URL = SERVER + "apps/ipl/credit";


}
