// Stand-in for the MIIT device-id SDK's id holder (com.bun.miitmdid).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
