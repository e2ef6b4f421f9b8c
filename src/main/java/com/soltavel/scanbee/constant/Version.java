/*
 * App version name and code, held in mutable static fields.
 */
package com.soltavel.scanbee.constant;

public class Version {

    public static String VERSION_NAME = "1.5.0";
    public static int VERSION_CODE = 19;
}
