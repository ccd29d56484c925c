/*
 * Loads a native library whose name SecretUtils decrypts in the static initializer, and exposes
 * two native methods from it.
 */
package com.my.common.utils;

import android.content.Context;
import android.util.Log;

import unnamed.SecretUtils;

public class Panda {
    static {
        String libName = SecretUtils.decrypt("RuXtZIpkK0s++dAMswM4hG==", "KEY_PANDA");
        Log.e("qqqqq", libName);
        System.loadLibrary(libName);
    }
    public static native String panda1(Context context);
    public static native String panda2(String s1);
}
