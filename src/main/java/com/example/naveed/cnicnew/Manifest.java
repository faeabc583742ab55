/*
 * Defines the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.example.naveed.cnicnew;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pak.sim.info.permission.C2D_MESSAGE";
  }
}
