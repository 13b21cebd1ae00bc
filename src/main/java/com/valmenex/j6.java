package com.valmenex;

public abstract class j6 {

    public static void p() {}
}
